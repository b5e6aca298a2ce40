package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIActionSheet;
import com.gallaren.java.uikit.UIApplication;
import com.gallaren.java.uikit.UIApplication.UIApplicationState;
import com.gallaren.java.uikit.UIApplication.UIInterfaceOrientation;
import com.gallaren.java.uikit.UIApplication.UIRemoteNotificationType;
import com.gallaren.java.uikit.UIApplication.UIStatusBarAnimation;
import com.gallaren.java.uikit.UIApplication.UIStatusBarStyle;
import com.gallaren.java.uikit.UIApplication.UIUserInterfaceLayoutDirection;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UILocalNotification;
import com.gallaren.java.uikit.UIResponder;
import com.gallaren.java.uikit.UIScreen;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIWindow;
import com.gallaren.java.uikit.protocols.UIActionSheetDelegate;
import com.gallaren.java.uikit.protocols.UIApplicationDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logic of UIApplication: one shared instance over the Android Application. launch (called by
 * the Application, MyAppApplication, when Android creates it) makes the Application the delegate
 * when it is a UIApplicationDelegate, runs the launch callbacks and follows the activities: the
 * first resumed one makes the application active, a pause inactive, the last stopped one puts it in
 * the background, and the delegate hears each change. The idle timer, status bar and touch
 * blocking are flags of the current Activity's window; openURL starts an ACTION_VIEW activity;
 * local notifications fire on the main thread at their date, as Android notifications when the
 * application is not active and through the delegate when it is. Action-sheet callbacks go on to
 * the delegate when it is an action-sheet delegate, touches when it is an ApplicationProtocol.
 */
public class UIApplicationBridge extends UIResponder implements UIActionSheetDelegate {

    /**
     * Run when a background task's time is up.
     */
    public interface ExpirationHandler {
        void perform();
    }

    /**
     * How long a background task may run once the application is in the background.
     */
    static final long BACKGROUND_TASK_MILLIS = 180000;
    static final String NOTIFICATION_CHANNEL = "local_notifications";

    private static UIApplication sharedApplication;

    private Application application;
    private final Lifecycle lifecycle = new Lifecycle();
    private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);
    private int startedActivities;
    private long backgroundSince;

    private UIApplicationDelegate delegate;
    private UIApplicationState applicationState = UIApplicationState.UIApplicationStateInactive;
    private boolean idleTimerDisabled;
    private boolean networkActivityIndicatorVisible;
    private boolean statusBarHidden;
    private UIStatusBarStyle statusBarStyle = UIStatusBarStyle.UIStatusBarStyleDefault;
    private boolean applicationSupportsShakeToEdit = true;
    private int ignoringInteractionEvents;
    private int applicationIconBadgeNumber;
    private UIRemoteNotificationType enabledRemoteNotificationTypes = UIRemoteNotificationType.UIRemoteNotificationTypeNone;
    private TargetActionHolder keepAliveTimer;
    private final Map<UILocalNotification, TargetActionHolder> scheduledNotifications =
            new LinkedHashMap<UILocalNotification, TargetActionHolder>();
    private final Map<UILocalNotification, Integer> postedNotifications = new HashMap<UILocalNotification, Integer>();
    private int nextNotificationId;
    private final Map<Integer, ExpirationHandler> backgroundTasks = new LinkedHashMap<Integer, ExpirationHandler>();
    private final Map<Integer, TargetActionHolder> backgroundTaskTimers = new HashMap<Integer, TargetActionHolder>();
    private int nextBackgroundTask;

    /**
     * The instance of the process: the first call makes it, over GenericMainContext's Application
     * until launch gives one.
     */
    public static synchronized UIApplication sharedApplication() {
        if (sharedApplication == null) {
            sharedApplication = new UIApplication();
            if (GenericMainContext.sharedContext != null) {
                ((UIApplicationBridge) sharedApplication).attach(GenericMainContext.sharedContext.getApplication());
            }
        }
        return sharedApplication;
    }

    /**
     * Called when Android creates the Application: the shared application follows its activities
     * from now on, the Application is its delegate when it is a UIApplicationDelegate, and that
     * delegate hears applicationWillFinishLaunchingWithOptions and
     * applicationDidFinishLaunchingWithOptions (no launch options: null).
     */
    public static UIApplication launch(Application androidApplication) {
        UIApplicationBridge shared = sharedApplication();
        shared.attach(androidApplication);
        if (androidApplication instanceof UIApplicationDelegate) {
            shared.delegate = (UIApplicationDelegate) androidApplication;
        }
        if (shared.delegate != null) {
            shared.delegate.applicationWillFinishLaunchingWithOptions(shared.shared(), null);
            shared.delegate.applicationDidFinishLaunchingWithOptions(shared.shared(), null);
        }
        return shared.shared();
    }

    /**
     * iOS's main: makes the delegate from its class name (a class with a no-argument constructor;
     * the Application itself when it is of that class) and launches with it. Returns 0.
     */
    public static int UIApplicationMain(int argc, char[] argv, NSString principalClassName, NSString delegateClassName) {
        UIApplicationBridge shared = sharedApplication();
        if (delegateClassName != null) {
            try {
                Class<?> delegateClass = Class.forName(delegateClassName.getWrappedString());
                if (delegateClass.isInstance(shared.application)) {
                    shared.delegate = (UIApplicationDelegate) shared.application;
                } else {
                    shared.delegate = (UIApplicationDelegate) delegateClass.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make the application delegate " + delegateClassName, e);
            }
        }
        if (shared.delegate != null) {
            shared.delegate.applicationWillFinishLaunchingWithOptions(shared.shared(), null);
            shared.delegate.applicationDidFinishLaunchingWithOptions(shared.shared(), null);
        }
        return 0;
    }

    /**
     * Follows androidApplication's activities instead of the previous Application's. A new
     * Application is a new process on Android, so what the previous one set (delegate, flags,
     * timers, notifications, tasks) is dropped and the state starts again as inactive.
     */
    private void attach(Application androidApplication) {
        if (androidApplication == null || androidApplication == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
            application.unregisterComponentCallbacks(lifecycle);
            clearKeepAliveTimeout();
            for (TargetActionHolder timer : scheduledNotifications.values()) {
                timer.invalidate();
            }
            for (TargetActionHolder timer : backgroundTaskTimers.values()) {
                timer.invalidate();
            }
            scheduledNotifications.clear();
            postedNotifications.clear();
            backgroundTasks.clear();
            backgroundTaskTimers.clear();
            delegate = null;
            idleTimerDisabled = false;
            statusBarHidden = false;
            statusBarStyle = UIStatusBarStyle.UIStatusBarStyleDefault;
            ignoringInteractionEvents = 0;
            applicationIconBadgeNumber = 0;
            enabledRemoteNotificationTypes = UIRemoteNotificationType.UIRemoteNotificationTypeNone;
        }
        application = androidApplication;
        application.registerActivityLifecycleCallbacks(lifecycle);
        application.registerComponentCallbacks(lifecycle);
        startedActivities = 0;
        currentActivity = new WeakReference<Activity>(null);
        applicationState = UIApplicationState.UIApplicationStateInactive;
    }

    private UIApplication shared() {
        return (UIApplication) this;
    }

    /**
     * The Activity on screen: the last resumed one, else GenericMainContext's.
     */
    private Activity currentActivity() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : GenericMainContext.sharedContext;
    }

    private Context context() {
        Activity activity = currentActivity();
        return activity != null ? activity : application;
    }

    private Window currentWindow() {
        Activity activity = currentActivity();
        return activity == null ? null : activity.getWindow();
    }

    private void setWindowFlag(int flag, boolean on) {
        Window window = currentWindow();
        if (window != null) {
            if (on) {
                window.addFlags(flag);
            } else {
                window.clearFlags(flag);
            }
        }
    }

    /**
     * The activity life cycle as application states, and low memory as memory warnings.
     */
    private final class Lifecycle implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (applicationState == UIApplicationState.UIApplicationStateBackground) {
                applicationState = UIApplicationState.UIApplicationStateInactive;
                for (TargetActionHolder timer : backgroundTaskTimers.values()) {
                    timer.invalidate();
                }
                backgroundTaskTimers.clear();
                if (delegate != null) {
                    delegate.applicationWillEnterForeground(shared());
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<Activity>(activity);
            // Only the flags asked for are set: an Activity's own flags are left as they are.
            if (idleTimerDisabled) {
                setWindowFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, true);
            }
            if (statusBarHidden) {
                setWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN, true);
            }
            if (applicationState != UIApplicationState.UIApplicationStateActive) {
                applicationState = UIApplicationState.UIApplicationStateActive;
                if (delegate != null) {
                    delegate.applicationDidBecomeActive(shared());
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (applicationState == UIApplicationState.UIApplicationStateActive) {
                applicationState = UIApplicationState.UIApplicationStateInactive;
                if (delegate != null) {
                    delegate.applicationWillResignActive(shared());
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0 && applicationState != UIApplicationState.UIApplicationStateBackground) {
                applicationState = UIApplicationState.UIApplicationStateBackground;
                backgroundSince = SystemClock.uptimeMillis();
                for (Integer task : backgroundTasks.keySet()) {
                    scheduleExpiry(task);
                }
                if (delegate != null) {
                    delegate.applicationDidEnterBackground(shared());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<Activity>(null);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            if (level >= TRIM_MEMORY_RUNNING_LOW && delegate != null) {
                delegate.applicationDidReceiveMemoryWarning(shared());
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
            if (delegate != null) {
                delegate.applicationDidReceiveMemoryWarning(shared());
            }
        }
    }

    /**
     * Ends the shared instance: it stops following the activities and the next sharedApplication
     * makes a new one.
     */
    public void dealloc() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
            application.unregisterComponentCallbacks(lifecycle);
        }
        clearKeepAliveTimeout();
        for (TargetActionHolder timer : scheduledNotifications.values()) {
            timer.invalidate();
        }
        synchronized (UIApplicationBridge.class) {
            if (sharedApplication == this) {
                sharedApplication = null;
            }
        }
    }

    // Delegate and state

    public UIApplicationDelegate delegate() {
        return delegate;
    }

    public UIApplicationDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UIApplicationDelegate delegate) {
        this.delegate = delegate;
    }

    public UIApplicationState applicationState() {
        return applicationState;
    }

    public UIApplicationState getApplicationState() {
        return applicationState;
    }

    /**
     * Android restores its activities itself: there is no restoration to complete or extend.
     */
    public void completeStateRestoration() {
    }

    public void extendStateRestoration() {
    }

    /**
     * Whether files protected until first unlock can be read: the device is not locked.
     */
    public boolean isProtectedDataAvailable() {
        Context context = context();
        if (context == null) {
            return true;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null || !keyguard.isDeviceLocked();
    }

    public boolean protectedDataAvailable() {
        return isProtectedDataAvailable();
    }

    public UIUserInterfaceLayoutDirection userInterfaceLayoutDirection() {
        Context context = context();
        boolean rtl = context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return rtl ? UIUserInterfaceLayoutDirection.UIUserInterfaceLayoutDirectionRightToLeft
                : UIUserInterfaceLayoutDirection.UIUserInterfaceLayoutDirectionLeftToRight;
    }

    // Idle timer, interaction, shake

    public boolean idleTimerDisabled() {
        return idleTimerDisabled;
    }

    public boolean isIdleTimerDisabled() {
        return idleTimerDisabled;
    }

    /**
     * A disabled idle timer keeps the screen on (FLAG_KEEP_SCREEN_ON) in the current Activity and
     * in each Activity resumed after.
     */
    public void setIdleTimerDisabled(boolean idleTimerDisabled) {
        this.idleTimerDisabled = idleTimerDisabled;
        setWindowFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, idleTimerDisabled);
    }

    /**
     * Touches stop reaching the current Activity (FLAG_NOT_TOUCHABLE) until as many
     * endIgnoringInteractionEvents calls.
     */
    public void beginIgnoringInteractionEvents() {
        ignoringInteractionEvents++;
        if (ignoringInteractionEvents == 1) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, true);
        }
    }

    public void endIgnoringInteractionEvents() {
        if (ignoringInteractionEvents == 0) {
            return;
        }
        ignoringInteractionEvents--;
        if (ignoringInteractionEvents == 0) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, false);
        }
    }

    public boolean isIgnoringInteractionEvents() {
        return ignoringInteractionEvents > 0;
    }

    public boolean applicationSupportsShakeToEdit() {
        return applicationSupportsShakeToEdit;
    }

    public boolean getApplicationSupportsShakeToEdit() {
        return applicationSupportsShakeToEdit;
    }

    public void setApplicationSupportsShakeToEdit(boolean applicationSupportsShakeToEdit) {
        this.applicationSupportsShakeToEdit = applicationSupportsShakeToEdit;
    }

    /**
     * Android shows no network activity indicator: the flag is only kept.
     */
    public boolean networkActivityIndicatorVisible() {
        return networkActivityIndicatorVisible;
    }

    public boolean isNetworkActivityIndicatorVisible() {
        return networkActivityIndicatorVisible;
    }

    public boolean getNetworkActivityIndicatorVisible() {
        return networkActivityIndicatorVisible;
    }

    public void setNetworkActivityIndicatorVisible(boolean networkActivityIndicatorVisible) {
        this.networkActivityIndicatorVisible = networkActivityIndicatorVisible;
    }

    // URLs

    private static Intent viewIntent(NSURL url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url.absoluteString().getWrappedString()));
    }

    /**
     * Whether an installed app handles the address (an ACTION_VIEW activity resolves).
     */
    public boolean canOpenURL(NSURL nsURL) {
        Context context = context();
        return nsURL != null && context != null && viewIntent(nsURL).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the address in the app that handles it (ACTION_VIEW); false when none does.
     */
    public boolean openURL(NSURL nsURL) {
        Context context = context();
        if (nsURL == null || context == null) {
            return false;
        }
        Intent intent = viewIntent(nsURL);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Events

    /**
     * Sends action to target, with sender as argument when the method takes one; false when
     * nobody answers the action (a null target, as nothing here becomes first responder).
     */
    public boolean sendActionToFromForEvent(SEL action, Object target, Object sender, UIEvent event) {
        if (action == null || target == null) {
            return false;
        }
        if (action.respondsTo(target, sender)) {
            action.invoke(target, sender);
        } else if (action.respondsTo(target)) {
            action.invoke(target);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Dispatches the event, a touch event, to the current Activity's window; nothing goes out
     * while interaction events are ignored.
     */
    public void sendEvent(UIEvent event) {
        if (event == null || isIgnoringInteractionEvents()) {
            return;
        }
        View target = currentActivity() != null ? currentActivity().getWindow().getDecorView() : null;
        if (target != null && event.getWrappedMotionEvent() != null) {
            target.dispatchTouchEvent(event.getWrappedMotionEvent());
        }
    }

    /**
     * Nothing to start or stop: no remote-control events come here.
     */
    public void beginReceivingRemoteControlEvents() {
    }

    public void endReceivingRemoteControlEvents() {
    }

    /**
     * The application's next responder is its delegate: touches go on to it when it answers
     * them (ApplicationProtocol).
     */
    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (delegate instanceof ApplicationProtocol) {
            ((ApplicationProtocol) delegate).touchesBeganWithEvent(touches, event);
        }
    }

    @Override
    public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (delegate instanceof ApplicationProtocol) {
            ((ApplicationProtocol) delegate).touchesMovedWithEvent(touches, event);
        }
    }

    @Override
    public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (delegate instanceof ApplicationProtocol) {
            ((ApplicationProtocol) delegate).touchesEndedWithEvent(touches, event);
        }
    }

    @Override
    public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (delegate instanceof ApplicationProtocol) {
            ((ApplicationProtocol) delegate).touchesCancelledWithEvent(touches, event);
        }
    }

    // Windows

    /**
     * Null, and windows() is empty: an Activity's content is the root here, nothing makes a
     * UIWindow.
     */
    public UIWindow keyWindow() {
        return null;
    }

    public NSArray windows() {
        return new NSArray<UIWindow>(new ArrayList<UIWindow>());
    }

    public NSArray getWindows() {
        return windows();
    }

    /**
     * The delegate's answer when it gives one (non-zero); else what the current Activity allows.
     */
    public int supportedInterfaceOrientationsForWindow(UIWindow window) {
        int mask = delegate == null ? 0 : delegate.applicationSupportedInterfaceOrientationsForWindow(shared(), window);
        if (mask != 0) {
            return mask;
        }
        Activity activity = currentActivity();
        int requested = activity == null ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : activity.getRequestedOrientation();
        switch (requested) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return 2;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return 4;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                return 6;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                return 8;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return 16;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                return 24;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                return 30;
            default:
                return 26;
        }
    }

    // Status bar and orientation

    /**
     * The status bar, across the top of the screen in points; empty while hidden.
     */
    public CGRect statusBarFrame() {
        if (statusBarHidden) {
            return new CGRect(0, 0, 0, 0);
        }
        UIScreen screen = UIScreen.mainScreen();
        return new CGRect(0, 0, screen.bounds().size.width, screen.applicationFrame.origin.y);
    }

    public CGRect getStatusBarFrame() {
        return statusBarFrame();
    }

    public boolean statusBarHidden() {
        return statusBarHidden;
    }

    public boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public boolean getStatusBarHidden() {
        return statusBarHidden;
    }

    /**
     * Hides or shows the status bar of the current Activity (FLAG_FULLSCREEN) and of those resumed
     * after; the delegate hears the frame change.
     */
    public void setStatusBarHiddenWithAnimation(boolean hidden, UIStatusBarAnimation animation) {
        if (hidden == statusBarHidden) {
            return;
        }
        CGRect oldFrame = statusBarFrame();
        statusBarHidden = hidden;
        if (delegate != null) {
            delegate.applicationWillChangeStatusBarFrame(shared(), statusBarFrame());
        }
        setWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN, hidden);
        if (delegate != null) {
            delegate.applicationDidChangeStatusBarFrame(shared(), oldFrame);
        }
    }

    public UIStatusBarStyle statusBarStyle() {
        return statusBarStyle;
    }

    public UIStatusBarStyle getStatusBarStyle() {
        return statusBarStyle;
    }

    /**
     * Default draws dark status-bar content (a light status bar), the other styles light content.
     */
    @SuppressWarnings("deprecation")
    public void setStatusBarStyle(UIStatusBarStyle statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
        Window window = currentWindow();
        if (window != null) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(statusBarStyle == UIStatusBarStyle.UIStatusBarStyleDefault
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setStatusBarStyleAnimated(UIStatusBarStyle statusBarStyle, boolean animated) {
        setStatusBarStyle(statusBarStyle);
    }

    /**
     * The orientation of an Activity's screen, as an interface orientation.
     */
    @SuppressWarnings("deprecation")
    static UIInterfaceOrientation orientationOf(Activity activity) {
        if (activity == null) {
            return UIInterfaceOrientation.UIInterfaceOrientationUnknown;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return rotation == Surface.ROTATION_180 ? UIInterfaceOrientation.UIInterfaceOrientationPortraitUpsideDown
                        : UIInterfaceOrientation.UIInterfaceOrientationPortrait;
            case Configuration.ORIENTATION_LANDSCAPE:
                return rotation == Surface.ROTATION_270 ? UIInterfaceOrientation.UIInterfaceOrientationLandscapeLeft
                        : UIInterfaceOrientation.UIInterfaceOrientationLandscapeRight;
            default:
                return UIInterfaceOrientation.UIInterfaceOrientationUnknown;
        }
    }

    public UIInterfaceOrientation statusBarOrientation() {
        return orientationOf(currentActivity());
    }

    public UIInterfaceOrientation getStatusBarOrientation() {
        return statusBarOrientation();
    }

    public double statusBarOrientationAnimationDuration() {
        return 0.3;
    }

    public double getStatusBarOrientationAnimationDuration() {
        return statusBarOrientationAnimationDuration();
    }

    /**
     * Turns the current Activity to the orientation; the delegate hears it before and after.
     */
    public void setStatusBarOrientationAnimated(UIInterfaceOrientation interfaceOrientation, boolean animated) {
        Activity activity = currentActivity();
        if (activity == null || interfaceOrientation == null) {
            return;
        }
        if (delegate != null) {
            delegate.applicationWillChangeStatusBarOrientationDuration(shared(), interfaceOrientation,
                    animated ? statusBarOrientationAnimationDuration() : 0);
        }
        switch (interfaceOrientation) {
            case UIInterfaceOrientationPortrait:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case UIInterfaceOrientationPortraitUpsideDown:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case UIInterfaceOrientationLandscapeRight:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case UIInterfaceOrientationLandscapeLeft:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
        if (delegate != null) {
            delegate.applicationDidChangeStatusBarOrientation(shared());
        }
    }

    // Badge and notifications

    public int applicationIconBadgeNumber() {
        return applicationIconBadgeNumber;
    }

    /**
     * The number the next notifications carry (Notification.number), which launchers show as the
     * badge.
     */
    public void setApplicationIconBadgeNumber(int applicationIconBadgeNumber) {
        this.applicationIconBadgeNumber = Math.max(0, applicationIconBadgeNumber);
    }

    /**
     * Fires the notification at its fire date (at once when it has none or it is past); until
     * then it is among the scheduled ones.
     */
    public void scheduleLocalNotification(final UILocalNotification notification) {
        if (notification == null) {
            return;
        }
        cancelLocalNotification(notification);
        long delay = notification.fireDate() == null ? 0
                : notification.fireDate().getWrappedDate().getTime() - System.currentTimeMillis();
        if (delay <= 0) {
            presentLocalNotificationNow(notification);
            return;
        }
        TargetActionHolder timer = new TargetActionHolder(notification, new TargetActionHolder.TargetAction() {
            @Override
            public void invokeMethodOnTarget(Object target, String selectorName, Object argument) {
                scheduledNotifications.remove(notification);
                presentLocalNotificationNow(notification);
            }
        }, "presentLocalNotificationNow", delay, false);
        scheduledNotifications.put(notification, timer);
        timer.schedule();
    }

    public NSArray scheduledLocalNotifications() {
        return new NSArray<UILocalNotification>(new ArrayList<UILocalNotification>(scheduledNotifications.keySet()));
    }

    public NSArray getScheduledLocalNotifications() {
        return scheduledLocalNotifications();
    }

    /**
     * Unschedules the notification and takes it from the notification shade.
     */
    public void cancelLocalNotification(UILocalNotification notification) {
        TargetActionHolder timer = scheduledNotifications.remove(notification);
        if (timer != null) {
            timer.invalidate();
        }
        Integer id = postedNotifications.remove(notification);
        NotificationManager manager = notificationManager();
        if (id != null && manager != null) {
            manager.cancel(id);
        }
    }

    public void cancelAllLocalNotifications() {
        for (UILocalNotification notification : new ArrayList<UILocalNotification>(scheduledNotifications.keySet())) {
            cancelLocalNotification(notification);
        }
        for (UILocalNotification notification : new ArrayList<UILocalNotification>(postedNotifications.keySet())) {
            cancelLocalNotification(notification);
        }
    }

    /**
     * Fires the notification: a notification carrying a badge number sets it; an active
     * application tells its delegate (applicationDidReceiveLocalNotification), otherwise an
     * Android notification shows the alert body under the alert action (else the application's
     * name).
     */
    public void presentLocalNotificationNow(UILocalNotification notification) {
        if (notification == null) {
            return;
        }
        if (notification.applicationIconBadgeNumber() > 0) {
            setApplicationIconBadgeNumber(notification.applicationIconBadgeNumber());
        }
        if (applicationState == UIApplicationState.UIApplicationStateActive) {
            if (delegate != null) {
                delegate.applicationDidReceiveLocalNotification(shared(), notification);
            }
            return;
        }
        NotificationManager manager = notificationManager();
        Context context = context();
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setNumber(applicationIconBadgeNumber)
                .setAutoCancel(true);
        if (notification.alertBody() != null) {
            builder.setContentText(notification.alertBody().getWrappedString());
        }
        Integer id = postedNotifications.get(notification);
        if (id == null) {
            id = ++nextNotificationId;
            postedNotifications.put(notification, id);
        }
        manager.notify(id, builder.build());
    }

    private NotificationManager notificationManager() {
        Context context = context();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Android has no push service here: the types asked for are kept, and none is delivered.
     */
    public void registerForRemoteNotificationTypes(UIRemoteNotificationType type) {
        enabledRemoteNotificationTypes = type == null ? UIRemoteNotificationType.UIRemoteNotificationTypeNone : type;
    }

    public void unregisterForRemoteNotifications() {
        enabledRemoteNotificationTypes = UIRemoteNotificationType.UIRemoteNotificationTypeNone;
    }

    public UIRemoteNotificationType enabledRemoteNotificationTypes() {
        return enabledRemoteNotificationTypes;
    }

    /**
     * Nothing to do: Android has no Newsstand.
     */
    public void setNewsstandIconImage(UIImage image) {
    }

    // Background tasks

    /**
     * A task that may run on in the background: once the application is there,
     * expirationHandler runs after BACKGROUND_TASK_MILLIS unless endBackgroundTask comes first.
     * Returns the task's identifier.
     */
    public int beginBackgroundTaskWithExpirationHandler(ExpirationHandler expirationHandler) {
        int task = ++nextBackgroundTask;
        backgroundTasks.put(task, expirationHandler);
        if (applicationState == UIApplicationState.UIApplicationStateBackground) {
            scheduleExpiry(task);
        }
        return task;
    }

    private void scheduleExpiry(final int task) {
        final ExpirationHandler handler = backgroundTasks.get(task);
        long left = BACKGROUND_TASK_MILLIS - (SystemClock.uptimeMillis() - backgroundSince);
        TargetActionHolder timer = new TargetActionHolder(handler, new TargetActionHolder.TargetAction() {
            @Override
            public void invokeMethodOnTarget(Object target, String selectorName, Object argument) {
                backgroundTaskTimers.remove(task);
                if (handler != null) {
                    handler.perform();
                }
            }
        }, "perform", Math.max(0, left), false);
        backgroundTaskTimers.put(task, timer);
        timer.schedule();
    }

    public void endBackgroundTask(int identifier) {
        backgroundTasks.remove(identifier);
        TargetActionHolder timer = backgroundTaskTimers.remove(identifier);
        if (timer != null) {
            timer.invalidate();
        }
    }

    /**
     * In the foreground Double.MAX_VALUE; in the background what is left, in milliseconds, of an
     * allowance of milliSeconds from the moment the application went there.
     */
    public double backgroundTimeRemaining(double milliSeconds) {
        if (applicationState != UIApplicationState.UIApplicationStateBackground) {
            return Double.MAX_VALUE;
        }
        return Math.max(0, milliSeconds - (SystemClock.uptimeMillis() - backgroundSince));
    }

    public double getBackgroundTimeRemaining(double milliSeconds) {
        return backgroundTimeRemaining(milliSeconds);
    }

    /**
     * Runs handler every timeout seconds until clearKeepAliveTimeout.
     */
    public void setKeepAliveTimeoutHandler(double timeout, UIApplication.UIApplicationBlock.handlerBlock handler) {
        clearKeepAliveTimeout();
        if (handler != null) {
            keepAliveTimer = new TargetActionHolder(handler, "perform", (long) (timeout * 1000), true).schedule();
        }
    }

    public void clearKeepAliveTimeout() {
        if (keepAliveTimer != null) {
            keepAliveTimer.invalidate();
            keepAliveTimer = null;
        }
    }

    // Action sheets: the application passes their callbacks on to its delegate.

    private UIActionSheetDelegate sheetDelegate() {
        return delegate instanceof UIActionSheetDelegate ? (UIActionSheetDelegate) delegate : null;
    }

    @Override
    public void actionSheetClickedButtonAtIndex(UIActionSheet actionSheet, int buttonIndex) {
        if (sheetDelegate() != null) {
            sheetDelegate().actionSheetClickedButtonAtIndex(actionSheet, buttonIndex);
        }
    }

    @Override
    public void actionSheetCancel(UIActionSheet actionSheet) {
        if (sheetDelegate() != null) {
            sheetDelegate().actionSheetCancel(actionSheet);
        }
    }

    @Override
    public void willPresentActionSheet(UIActionSheet actionSheet) {
        if (sheetDelegate() != null) {
            sheetDelegate().willPresentActionSheet(actionSheet);
        }
    }

    @Override
    public void didPresentActionSheet(UIActionSheet actionSheet) {
        if (sheetDelegate() != null) {
            sheetDelegate().didPresentActionSheet(actionSheet);
        }
    }

    @Override
    public void actionSheetWillDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex) {
        if (sheetDelegate() != null) {
            sheetDelegate().actionSheetWillDismissWithButtonIndex(actionSheet, buttonIndex);
        }
    }

    @Override
    public void actionSheetDidDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex) {
        if (sheetDelegate() != null) {
            sheetDelegate().actionSheetDidDismissWithButtonIndex(actionSheet, buttonIndex);
        }
    }
}
