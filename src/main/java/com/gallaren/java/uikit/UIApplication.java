/*
 * The Java-side UIApplication type holds the application singleton entry points, the launch-option
 * and notification key constants, and the enums used by its status bar, orientation, notification
 * and state methods. Every instance method is an override that calls the same method on
 * UIApplicationBridge with unchanged arguments and returns its result, so all behaviour and
 * per-application state live in the bridge. Static entry goes through UIApplicationMain and
 * sharedApplication, and both delegate to the bridge's static methods. Several properties have two
 * or three accessor spellings, such as statusBarHidden, isStatusBarHidden and getStatusBarHidden,
 * and each is forwarded separately, so whether they agree is decided by the bridge.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.protocols.UIApplicationDelegate;

import unnamed.UIApplicationBridge;

public class UIApplication extends UIApplicationBridge {


    /**
     * Run-loop mode and launch-option key constants; each is a separate NSString instance created
     * once when the class loads and then shared by every caller through these static final fields.
     */
    public static final NSString UITrackingRunLoopMode = new NSString("");
    public static final NSString UIApplicationLaunchOptionsURLKey = new NSString("");	//	open url
    public static final NSString UIApplicationLaunchOptionsSourceApplicationKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsRemoteNotificationKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsAnnotationKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsLocalNotificationKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsLocationKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsNewsstandDownloadsKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsBluetoothCentralsKey = new NSString("");
    public static final NSString UIApplicationLaunchOptionsBluetoothPeripheralsKey = new NSString("");

    /**
     * Notification names, held the same way as the keys above: static final and initialized once
     * at class load.
     */
    public static final NSString UIApplicationDidEnterBackgroundNotification = new NSString("");
    public static final NSString UIApplicationDidChangeStatusBarOrientationNotification = new NSString("");
    public static final NSString UIApplicationDidBecomeActiveNotification = new NSString("");

    public static UIApplication sharedInstance = null;

    /**
     * Static entry point that hands argc, argv (a char array, not a String array) and both class
     * names to the bridge's static UIApplicationMain unchanged and returns its int result; no
     * checking or defaulting of the arguments happens here.
     */
    public static int UIApplicationMain(int argc, char[] argv,
                                        NSString principalClassName,
                                        NSString delegateClassName) {
        return UIApplicationBridge.UIApplicationMain(argc, argv, principalClassName, delegateClassName);
    }

    /**
     * Because the method is static synchronized, concurrent callers lock on the UIApplication
     * class object and run one at a time; the instance itself comes from the bridge's static
     * sharedApplication, so any creation or caching of it happens there.
     */
    public static synchronized UIApplication sharedApplication() {
        return UIApplicationBridge.sharedApplication();
    }

    /**
     * This and the other action-sheet callbacks, including willPresentActionSheet and
     * didPresentActionSheet, pass the sheet and the button index straight to the bridge; the index
     * is not range-checked here.
     */
    @Override
    public void actionSheetCancel(UIActionSheet actionSheet) {
        super.actionSheetCancel(actionSheet);
    }

    @Override
    public void actionSheetClickedButtonAtIndex(UIActionSheet actionSheet, int buttonIndex) {
        super.actionSheetClickedButtonAtIndex(actionSheet, buttonIndex);
    }

    @Override
    public void actionSheetDidDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex) {
        super.actionSheetDidDismissWithButtonIndex(actionSheet, buttonIndex);
    }

    @Override
    public void actionSheetWillDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex) {
        super.actionSheetWillDismissWithButtonIndex(actionSheet, buttonIndex);
    }


    /**
     * Starts remote-control event delivery in the bridge; endReceivingRemoteControlEvents is the
     * matching call that stops it.
     */
    @Override
    public void beginReceivingRemoteControlEvents() {
        super.beginReceivingRemoteControlEvents();
    }

    @Override
    public int applicationIconBadgeNumber() {
        return super.applicationIconBadgeNumber();
    }

    /**
     * Returns one of the three UIApplicationState constants as reported by the bridge;
     * getApplicationState is a second, separately forwarded accessor for the same property.
     */
    @Override
    public UIApplicationState applicationState() {
        return super.applicationState();
    }


    @Override
    public boolean applicationSupportsShakeToEdit() {
        return super.applicationSupportsShakeToEdit();
    }

    /**
     * Takes a millisecond argument and returns whatever double the bridge computes;
     * getBackgroundTimeRemaining forwards the same argument the same way.
     */
    @Override
    public double backgroundTimeRemaining(double milliSeconds) {
        return super.backgroundTimeRemaining(milliSeconds);
    }

    /**
     * Returns an int identifier from the bridge, and that identifier is what endBackgroundTask
     * expects, so callers keep it and pass it back when the work finishes; the expiration handler
     * goes to the bridge untouched.
     */
    @Override
    public int beginBackgroundTaskWithExpirationHandler(UIApplicationBridge.ExpirationHandler expirationHandler) {
        return super.beginBackgroundTaskWithExpirationHandler(expirationHandler);
    }

    /**
     * Pairs with endIgnoringInteractionEvents, and isIgnoringInteractionEvents reports the current
     * state; this class declares no instance fields, so that state lives in the bridge.
     */
    @Override
    public void beginIgnoringInteractionEvents() {
        super.beginIgnoringInteractionEvents();
    }


    @Override
    public boolean canOpenURL(NSURL nsURL) {
        return super.canOpenURL(nsURL);
    }

    @Override
    public void cancelAllLocalNotifications() {
        super.cancelAllLocalNotifications();
    }

    @Override
    public void cancelLocalNotification(UILocalNotification notification) {
        super.cancelLocalNotification(notification);
    }

    /**
     * Counterpart of setKeepAliveTimeoutHandler; both forward to the bridge without any
     * bookkeeping here.
     */
    @Override
    public void clearKeepAliveTimeout() {
        super.clearKeepAliveTimeout();
    }

    @Override
    public void completeStateRestoration() {
        super.completeStateRestoration();
    }

    /**
     * Only calls the bridge's dealloc; this class declares no instance fields of its own that
     * would need releasing.
     */
    @Override
    public void dealloc() {
        super.dealloc();
    }

    @Override
    public UIApplicationDelegate delegate() {
        return super.delegate();
    }

    @Override
    public void didPresentActionSheet(UIActionSheet actionSheet) {
        super.didPresentActionSheet(actionSheet);
    }

    @Override
    public UIRemoteNotificationType enabledRemoteNotificationTypes() {
        return super.enabledRemoteNotificationTypes();
    }

    /**
     * Takes the identifier returned by beginBackgroundTaskWithExpirationHandler; what happens with
     * an identifier that was never issued is up to the bridge.
     */
    @Override
    public void endBackgroundTask(int identifier) {
        super.endBackgroundTask(identifier);
    }

    @Override
    public void endIgnoringInteractionEvents() {
        super.endIgnoringInteractionEvents();
    }

    @Override
    public void endReceivingRemoteControlEvents() {
        super.endReceivingRemoteControlEvents();
    }

    @Override
    public void extendStateRestoration() {
        super.extendStateRestoration();
    }

    @Override
    public UIApplicationState getApplicationState() {
        return super.getApplicationState();
    }

    @Override
    public boolean getApplicationSupportsShakeToEdit() {
        return super.getApplicationSupportsShakeToEdit();
    }


    @Override
    public double getBackgroundTimeRemaining(double milliSeconds) {
        return super.getBackgroundTimeRemaining(milliSeconds);
    }


    @Override
    public UIApplicationDelegate getDelegate() {
        return super.getDelegate();
    }

    @Override
    public boolean getNetworkActivityIndicatorVisible() {
        return super.getNetworkActivityIndicatorVisible();
    }

    @Override
    public NSArray getScheduledLocalNotifications() {
        return super.getScheduledLocalNotifications();
    }

    /**
     * getStatusBarFrame and statusBarFrame each return the bridge's CGRect as is, with no copy
     * made in this class.
     */
    @Override
    public CGRect getStatusBarFrame() {
        return super.getStatusBarFrame();
    }

    @Override
    public boolean getStatusBarHidden() {
        return super.getStatusBarHidden();
    }

    @Override
    public UIInterfaceOrientation getStatusBarOrientation() {
        return super.getStatusBarOrientation();
    }

    @Override
    public double getStatusBarOrientationAnimationDuration() {
        return super.getStatusBarOrientationAnimationDuration();
    }

    @Override
    public UIStatusBarStyle getStatusBarStyle() {
        return super.getStatusBarStyle();
    }

    @Override
    public NSArray getWindows() {
        return super.getWindows();
    }

    /**
     * idleTimerDisabled, isIdleTimerDisabled and setIdleTimerDisabled cover one property; each
     * forwards independently to its own bridge method.
     */
    @Override
    public boolean idleTimerDisabled() {
        return super.idleTimerDisabled();
    }

    @Override
    public boolean isFirstResponder() {
        return super.isFirstResponder();
    }


    @Override
    public boolean isIdleTimerDisabled() {
        return super.isIdleTimerDisabled();
    }

    @Override
    public boolean isIgnoringInteractionEvents() {
        return super.isIgnoringInteractionEvents();
    }

    @Override
    public boolean isNetworkActivityIndicatorVisible() {
        return super.isNetworkActivityIndicatorVisible();
    }


    @Override
    public boolean isProtectedDataAvailable() {
        return super.isProtectedDataAvailable();
    }

    @Override
    public boolean isStatusBarHidden() {
        return super.isStatusBarHidden();
    }

    @Override
    public UIWindow keyWindow() {
        return super.keyWindow();
    }

    @Override
    public void motionBeganWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        super.motionBeganWithEvent(motion, event);
    }

    @Override
    public void motionCancelledWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        super.motionCancelledWithEvent(motion, event);
    }


    @Override
    public void motionEndedWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        super.motionEndedWithEvent(motion, event);
    }


    @Override
    public boolean networkActivityIndicatorVisible() {
        return super.networkActivityIndicatorVisible();
    }

    @Override
    public boolean openURL(NSURL nsURL) {
        return super.openURL(nsURL);
    }

    @Override
    public void presentLocalNotificationNow(UILocalNotification notification) {
        super.presentLocalNotificationNow(notification);
    }

    @Override
    public boolean protectedDataAvailable() {
        return super.protectedDataAvailable();
    }


    /**
     * Takes a single UIRemoteNotificationType constant, so a combination such as badge plus sound
     * (1 | 2 = 3) has no enum constant and cannot be passed through this signature.
     */
    @Override
    public void registerForRemoteNotificationTypes(UIRemoteNotificationType type) {
        super.registerForRemoteNotificationTypes(type);
    }

    @Override
    public void remoteControlReceivedWithEvent(UIEvent event) {
        super.remoteControlReceivedWithEvent(event);
    }

    @Override
    public void scheduleLocalNotification(UILocalNotification notification) {
        super.scheduleLocalNotification(notification);
    }

    @Override
    public NSArray scheduledLocalNotifications() {
        return super.scheduledLocalNotifications();
    }

    /**
     * Forwards the selector, target, sender and event and returns the bridge's boolean; a null
     * target is passed through as is.
     */
    @Override
    public boolean sendActionToFromForEvent(SEL action, Object target, Object sender, UIEvent event) {
        return super.sendActionToFromForEvent(action, target, sender, event);
    }

    @Override
    public void sendEvent(UIEvent event) {
        super.sendEvent(event);
    }


    @Override
    public void setApplicationSupportsShakeToEdit(boolean applicationSupportsShakeToEdit) {
        super.setApplicationSupportsShakeToEdit(applicationSupportsShakeToEdit);
    }

    @Override
    public void setDelegate(UIApplicationDelegate delegate) {
        super.setDelegate(delegate);
    }

    @Override
    public void setIdleTimerDisabled(boolean idleTimerDisabled) {
        super.setIdleTimerDisabled(idleTimerDisabled);
    }

    /**
     * The timeout is a double in whatever units the bridge uses, and the handler is a
     * UIApplicationBlock.handlerBlock whose perform method takes no arguments and returns nothing.
     */
    @Override
    public void setKeepAliveTimeoutHandler(double timeout, UIApplicationBlock.handlerBlock handler) {
        super.setKeepAliveTimeoutHandler(timeout, handler);
    }

    @Override
    public void setNetworkActivityIndicatorVisible(boolean networkActivityIndicatorVisible) {
        super.setNetworkActivityIndicatorVisible(networkActivityIndicatorVisible);
    }

    @Override
    public void setNewsstandIconImage(UIImage image) {
        super.setNewsstandIconImage(image);
    }

    /**
     * The hidden flag and the UIStatusBarAnimation constant go to the bridge together; those
     * constants map to 0, 1 and 2 through their getValue.
     */
    @Override
    public void setStatusBarHiddenWithAnimation(boolean hidden, UIStatusBarAnimation animation) {
        super.setStatusBarHiddenWithAnimation(hidden, animation);
    }

    @Override
    public void setStatusBarOrientationAnimated(UIInterfaceOrientation interfaceOrientation, boolean animated) {
        super.setStatusBarOrientationAnimated(interfaceOrientation, animated);
    }

    @Override
    public void setStatusBarStyle(UIStatusBarStyle statusBarStyle) {
        super.setStatusBarStyle(statusBarStyle);
    }

    @Override
    public void setStatusBarStyleAnimated(UIStatusBarStyle statusBarStyle, boolean animated) {
        super.setStatusBarStyleAnimated(statusBarStyle, animated);
    }


    @Override
    public CGRect statusBarFrame() {
        return super.statusBarFrame();
    }

    @Override
    public boolean statusBarHidden() {
        return super.statusBarHidden();
    }


    @Override
    public UIInterfaceOrientation statusBarOrientation() {
        return super.statusBarOrientation();
    }


    @Override
    public double statusBarOrientationAnimationDuration() {
        return super.statusBarOrientationAnimationDuration();
    }


    @Override
    public UIStatusBarStyle statusBarStyle() {
        return super.statusBarStyle();
    }


    /**
     * Returns an int from the bridge for the given window, while
     * UIInterfaceOrientationMask.getValue returns a long, so comparing the two widens the int.
     */
    @Override
    public int supportedInterfaceOrientationsForWindow(UIWindow window) {
        return super.supportedInterfaceOrientationsForWindow(window);
    }


    /**
     * The four touch callbacks and the three motion callbacks above hand the touch set or motion
     * subtype and the event to the bridge without filtering.
     */
    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        super.touchesBeganWithEvent(touches, event);
    }


    @Override
    public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
        super.touchesCancelledWithEvent(touches, event);
    }


    @Override
    public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        super.touchesEndedWithEvent(touches, event);
    }


    @Override
    public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        super.touchesMovedWithEvent(touches, event);
    }


    @Override
    public void unregisterForRemoteNotifications() {
        super.unregisterForRemoteNotifications();
    }


    @Override
    public UIUserInterfaceLayoutDirection userInterfaceLayoutDirection() {
        return super.userInterfaceLayoutDirection();
    }


    @Override
    public void willPresentActionSheet(UIActionSheet actionSheet) {
        super.willPresentActionSheet(actionSheet);
    }


    @Override
    public NSArray windows() {
        return super.windows();
    }



    /**
     * Callback container; handlerBlock has a single abstract method, perform, so a no-argument
     * lambda such as () -> {} can be passed wherever setKeepAliveTimeoutHandler expects one.
     */
    public interface UIApplicationBlock {
        public interface handlerBlock {

            public void perform();
        }
    }

    /**
     * getValue returns the ordinal, so the numbers follow declaration order: Default 0,
     * LightContent 1, BlackTranslucent 2, BlackOpaque 3; inserting or reordering constants changes
     * every later value.
     */
    public enum UIStatusBarStyle {
        UIStatusBarStyleDefault,
        UIStatusBarStyleLightContent,
        UIStatusBarStyleBlackTranslucent,
        UIStatusBarStyleBlackOpaque;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Bit-flag values: None 0, Badge 1 (1 << 0), Sound 2, Alert 4 and NewsstandContentAvailability
     * 8, so no two flags share a bit and OR-ing them gives a unique sum, e.g. Badge | Alert = 1 |
     * 4 = 5.
     */
    public enum UIRemoteNotificationType
    {
        UIRemoteNotificationTypeNone    (0),
        UIRemoteNotificationTypeBadge   (1 << 0),
        UIRemoteNotificationTypeSound   (1 << 1),
        UIRemoteNotificationTypeAlert   (1 << 2),
        UIRemoteNotificationTypeNewsstandContentAvailability (1 << 3);

        /**
         * Package-visible and set by the constructor for every constant, so the 0 initializer is
         * always replaced.
         */
        int value = 0;

        UIRemoteNotificationType(final int value)
        {
            this.value = value;
        }
    }

    /**
     * Each value is the ordinal of a UIDevice.UIDeviceOrientation constant, so these numbers
     * change if that enum is reordered; LandscapeLeft takes the device LandscapeRight ordinal and
     * LandscapeRight takes the device LandscapeLeft ordinal.
     */
    public enum UIInterfaceOrientation {
        UIInterfaceOrientationUnknown(UIDevice.UIDeviceOrientation.UIDeviceOrientationUnknown.ordinal()),
        UIInterfaceOrientationPortrait(UIDevice.UIDeviceOrientation.UIDeviceOrientationPortrait.ordinal()),
        UIInterfaceOrientationPortraitUpsideDown(UIDevice.UIDeviceOrientation.UIDeviceOrientationPortraitUpsideDown.ordinal()),
        UIInterfaceOrientationLandscapeLeft(UIDevice.UIDeviceOrientation.UIDeviceOrientationLandscapeRight.ordinal()),
        UIInterfaceOrientationLandscapeRight(UIDevice.UIDeviceOrientation.UIDeviceOrientationLandscapeLeft.ordinal());

        private long value;

        private UIInterfaceOrientation(final long newValue) {
            value = newValue;
        }

        /**
         * Returns the stored device-orientation ordinal, not this enum's own ordinal;
         * UIInterfaceOrientationMask shifts 1 left by this number.
         */
        public long getValue() {
            return value;
        }
    }

    /**
     * getValue returns the ordinal: None 0, Fade 1, Slide 2; the trailing comma before the
     * semicolon is legal Java and adds no constant.
     */
    public enum UIStatusBarAnimation {
        UIStatusBarAnimationNone,    // no status bar animation.
        UIStatusBarAnimationFade,    // simple fade in, fade out.
        UIStatusBarAnimationSlide,
        ;

        public long getValue() {
            return ordinal();
        }
    }

    /**
     * Has no getValue, so the only number available for these states is the ordinal: Active 0,
     * Inactive 1, Background 2.
     */
    public enum UIApplicationState{
        UIApplicationStateActive,
        UIApplicationStateInactive,
        UIApplicationStateBackground
    }

    /**
     * Numbered by ordinal: LeftToRight 0, RightToLeft 1.
     */
    public enum UIUserInterfaceLayoutDirection {
        UIUserInterfaceLayoutDirectionLeftToRight,
        UIUserInterfaceLayoutDirectionRightToLeft;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Each single mask is 1 shifted left by the matching UIInterfaceOrientation value, e.g. a
     * value of 3 gives 1 << 3 = 8, and the combined masks OR the values of earlier constants.
     * Combined constants must stay after the ones they read, because naming a later constant in
     * these arguments is an illegal forward reference and will not compile. After the int cast the
     * shift is done on an int, which uses only the low five bits of the distance, so only
     * orientation values 0 to 31 give distinct bits.
     */
    public enum UIInterfaceOrientationMask {
        UIInterfaceOrientationMaskPortrait            (1 << (int)UIInterfaceOrientation.UIInterfaceOrientationPortrait.getValue()),
        UIInterfaceOrientationMaskLandscapeLeft       (1 << (int)UIInterfaceOrientation.UIInterfaceOrientationLandscapeLeft.getValue()),
        UIInterfaceOrientationMaskLandscapeRight      (1 << (int)UIInterfaceOrientation.UIInterfaceOrientationLandscapeRight.getValue()),
        UIInterfaceOrientationMaskPortraitUpsideDown  (1 << (int)UIInterfaceOrientation.UIInterfaceOrientationPortraitUpsideDown.getValue()),
        UIInterfaceOrientationMaskLandscape (UIInterfaceOrientationMaskLandscapeLeft.getValue() | UIInterfaceOrientationMaskLandscapeRight.getValue()),
        UIInterfaceOrientationMaskAll (UIInterfaceOrientationMaskPortrait.getValue() |
                UIInterfaceOrientationMaskLandscapeLeft.getValue()     |
                UIInterfaceOrientationMaskLandscapeRight.getValue()    |
                UIInterfaceOrientationMaskPortraitUpsideDown.getValue()),
        /**
         * Leaves out only PortraitUpsideDown, so when the four single bits are distinct it equals
         * All minus that one bit.
         */
        UIInterfaceOrientationMaskAllButUpsideDown  (UIInterfaceOrientationMaskPortrait.getValue() |
                UIInterfaceOrientationMaskLandscapeLeft.getValue()   |
                UIInterfaceOrientationMaskLandscapeRight.getValue())
        ;
        /**
         * Stored as a long, though every value is built from int shifts and ORs and so fits in an
         * int.
         */
        private long value;

        private UIInterfaceOrientationMask(final long newValue) {
            value = newValue;
        }

        public long getValue() {
            return value;
        }
    }
}
