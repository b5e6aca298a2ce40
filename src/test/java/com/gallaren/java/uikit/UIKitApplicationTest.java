/*
 * Drives the shared UIApplication against a Robolectric Activity. Activity lifecycle steps become
 * application states and delegate callbacks, and application settings become window flags. URLs
 * open through view intents, actions are sent by selector name, and local notifications and
 * keep-alive handlers fire on the main-looper clock. Bar button items and tab bar items wrap
 * Android buttons and tabs, and action sheets wrap alert dialogs. setUp builds a fresh Activity
 * for each test and publishes it as GenericMainContext.sharedContext, which the last test shows a
 * sheet being built in. Time moves only through idle, which runs the paused main looper forward.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.gallaren.java.foundations.NSDate;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.ios.util.MyAppApplication;
import com.gallaren.java.uikit.UIApplication.UIApplicationState;
import com.gallaren.java.uikit.UIApplication.UIInterfaceOrientation;
import com.gallaren.java.uikit.UIApplication.UIInterfaceOrientationMask;
import com.gallaren.java.uikit.UIBarButtonItem.UIBarButtonItemStyle;
import com.gallaren.java.uikit.UIBarButtonItem.UIBarButtonSystemItem;
import com.gallaren.java.uikit.protocols.UIActionSheetDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The application object with the Android Application as its delegate, bar items, tab bar items
 * and action sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class UIKitApplicationTest {

    /**
     * Steps the Activity through pause, stop, start and resume, so the lifecycle tests can watch
     * state changes.
     */
    private ActivityController<Activity> controller;
    private Activity activity;

    /** An application delegate that records what it hears. */
    public static class RecordingDelegate extends MyAppApplication {
        /**
         * Callback names in the order they arrive, so a test can check the order as well as the
         * set.
         */
        final List<String> heard = new ArrayList<String>();
        /**
         * The last notification passed to the delegate, or null if none has been.
         */
        UILocalNotification received;

        @Override public void applicationDidBecomeActive(UIApplication application) { heard.add("didBecomeActive"); }
        @Override public void applicationWillResignActive(UIApplication application) { heard.add("willResignActive"); }
        @Override public void applicationDidEnterBackground(UIApplication application) { heard.add("didEnterBackground"); }
        @Override public void applicationWillEnterForeground(UIApplication application) { heard.add("willEnterForeground"); }
        @Override public void applicationDidReceiveLocalNotification(UIApplication application, UILocalNotification notification) {
            received = notification;
        }
    }

    /** An action-sheet delegate that records what it hears. */
    public static class SheetDelegate implements UIActionSheetDelegate {
        final List<String> heard = new ArrayList<String>();

        /**
         * Each entry carries the button index, so tests can see which button a click and a
         * dismissal named.
         */
        @Override public void actionSheetClickedButtonAtIndex(UIActionSheet sheet, int index) { heard.add("clicked " + index); }
        @Override public void actionSheetCancel(UIActionSheet sheet) { heard.add("cancel"); }
        @Override public void willPresentActionSheet(UIActionSheet sheet) { heard.add("willPresent"); }
        @Override public void didPresentActionSheet(UIActionSheet sheet) { heard.add("didPresent"); }
        @Override public void actionSheetWillDismissWithButtonIndex(UIActionSheet sheet, int index) { heard.add("willDismiss " + index); }
        @Override public void actionSheetDidDismissWithButtonIndex(UIActionSheet sheet, int index) { heard.add("didDismiss " + index); }
    }

    /** A target of bar button items and timers. */
    public static class Target {
        /**
         * Counts calls to tap, including the one that throws.
         */
        int taps;

        public void tap() {
            taps++;
            // The second call throws; the bar-item test shows that this neither escapes
            // performClick nor stops later taps from counting.
            if (taps == 2) {
                throw new IllegalStateException("second tap fails");
            }
        }
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class);
        // The theme is set on the Activity before setup(), which runs its create, start and
        // resume.
        controller.get().setTheme(android.R.style.Theme_Material);
        activity = controller.setup().get();
        // Published before any test body runs, so the UIKit objects made in the test have this
        // Activity to work in.
        GenericMainContext.sharedContext = activity;
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs each task that falls due,
        // such as notification fires, handler repeats and dialog callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void androidApplicationIsTheDelegateAndHearsTheActivitiesAsStates() {
        UIApplication application = UIApplication.sharedApplication();
        // sharedApplication hands back the same instance on every call.
        assertSame(application, UIApplication.sharedApplication());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppApplication);
        // Until a test replaces it, the delegate is the Android Application itself, and a resumed
        // Activity makes the state Active.
        assertSame(RuntimeEnvironment.getApplication(), application.delegate());
        assertEquals(UIApplicationState.UIApplicationStateActive, application.applicationState());

        RecordingDelegate delegate = new RecordingDelegate();
        application.setDelegate(delegate);
        // Pause maps to Inactive with willResignActive; stop maps to Background with
        // didEnterBackground.
        controller.pause();
        assertEquals(UIApplicationState.UIApplicationStateInactive, application.applicationState());
        controller.stop();
        assertEquals(UIApplicationState.UIApplicationStateBackground, application.applicationState());
        // In the background the answer for 1000 is at most 1000; back in the foreground it is
        // Double.MAX_VALUE.
        assertTrue(application.backgroundTimeRemaining(1000) <= 1000);
        // Start then resume yields willEnterForeground, then didBecomeActive, which completes the
        // four-call order asserted below.
        controller.start().resume();
        assertEquals(Arrays.asList("willResignActive", "didEnterBackground", "willEnterForeground", "didBecomeActive"),
                delegate.heard);
        assertEquals(Double.MAX_VALUE, application.backgroundTimeRemaining(1000), 0);
    }

    @Test
    public void windowFlagsFollowIdleTimerStatusBarAndIgnoredTouches() {
        UIApplication application = UIApplication.sharedApplication();
        int flags;
        application.setIdleTimerDisabled(true);
        application.setStatusBarHiddenWithAnimation(true, UIApplication.UIStatusBarAnimation.UIStatusBarAnimationNone);
        // Ignoring is counted: two begins and one end leave a count of 1, so FLAG_NOT_TOUCHABLE
        // stays set until the second end below.
        application.beginIgnoringInteractionEvents();
        application.beginIgnoringInteractionEvents();
        application.endIgnoringInteractionEvents();
        flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertTrue(application.isIgnoringInteractionEvents());
        // A hidden status bar reports a frame of zero height.
        assertEquals(0f, application.statusBarFrame().size.height, 0f);

        application.setIdleTimerDisabled(false);
        application.setStatusBarHiddenWithAnimation(false, UIApplication.UIStatusBarAnimation.UIStatusBarAnimationNone);
        application.endIgnoringInteractionEvents();
        flags = activity.getWindow().getAttributes().flags;
        // Undoing all three settings clears all three flags together.
        assertEquals(0, flags & (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        assertTrue(application.statusBarFrame().size.width > 0);
    }

    @Test
    public void openUrlStartsAViewActivity() {
        // openURL starts an ACTION_VIEW intent that carries the URL string as its data.
        assertTrue(UIApplication.sharedApplication().openURL(new NSURL("http://a.b/c")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://a.b/c", started.getDataString());
        // canOpenURL answers false here even though openURL just returned true, so the two answers
        // are not tied together.
        assertFalse(UIApplication.sharedApplication().canOpenURL(new NSURL("http://a.b/c")));
        assertFalse(UIApplication.sharedApplication().openURL(null));
        // Any scheme: the dialer's address is opened as given; text with no scheme is no URL.
        assertTrue(UIApplication.sharedApplication().openURL(NSURL.URLWithString(new NSString("tel:5550199"))));
        assertEquals("tel:5550199", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(NSURL.URLWithString(new NSString("5550199")));
    }

    @Test
    public void actionsGoToTheTargetOrTheFirstResponder() {
        Target target = new Target();
        UIApplication application = UIApplication.sharedApplication();
        // The selector names the no-argument tap method on target; a successful send calls it once
        // and answers true.
        assertTrue(application.sendActionToFromForEvent(new SEL("tap"), target, this, null));
        assertEquals(1, target.taps);
        // A selector with no matching method on the target, or a null target, gets false and no
        // call.
        assertFalse(application.sendActionToFromForEvent(new SEL("missing"), target, this, null));
        assertFalse(application.sendActionToFromForEvent(new SEL("tap"), null, this, null));
    }

    @Test
    public void localNotificationsFireAtTheirDate() {
        UIApplication application = UIApplication.sharedApplication();
        RecordingDelegate delegate = new RecordingDelegate();
        application.setDelegate(delegate);
        UILocalNotification soon = new UILocalNotification();
        // Fires 5 seconds ahead; idling 6 seconds passes that date.
        soon.setFireDate(new NSDate(new Date(System.currentTimeMillis() + 5000)));
        soon.setApplicationIconBadgeNumber(3);
        application.scheduleLocalNotification(soon);
        assertEquals(1, application.scheduledLocalNotifications().count());
        idle(6000);
        // Firing hands the same object to the delegate, removes it from the scheduled list and
        // applies its badge number of 3.
        assertSame(soon, delegate.received);
        assertEquals(0, application.scheduledLocalNotifications().count());
        assertEquals(3, application.applicationIconBadgeNumber());

        // Not active: the notification shows in the shade.
        controller.pause();
        UILocalNotification now = new UILocalNotification();
        now.setAlertBody(new NSString("Wake up"));
        application.presentLocalNotificationNow(now);
        // Robolectric's shadow of the manager records every notification posted and removes
        // cancelled ones.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Wake up", shadowOf(shown.get(0)).getContentText().toString());
        // Cancelling all also takes the shown notification out of the shade.
        application.cancelAllLocalNotifications();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void keepAliveHandlerRepeatsUntilCleared() {
        UIApplication application = UIApplication.sharedApplication();
        final int[] runs = new int[1];
        // With a 1-second interval, 3.5 seconds of idling gives runs at 1, 2 and 3 seconds; after
        // the clear, 3 more seconds add none, so the count stays at 3.
        application.setKeepAliveTimeoutHandler(1, new UIApplication.UIApplicationBlock.handlerBlock() {
            @Override
            public void perform() {
                runs[0]++;
            }
        });
        idle(3500);
        application.clearKeepAliveTimeout();
        idle(3000);
        assertEquals(3, runs[0]);
    }

    @Test
    public void orientationValuesAndStatusBarOrientation() {
        // Mask bits: 30 = 2 + 4 + 8 + 16 for all four orientations, 26 = 2 + 8 + 16 drops the 4
        // bit for upside down, and 24 = 8 + 16 is the two landscape bits.
        assertEquals(30, UIInterfaceOrientationMask.UIInterfaceOrientationMaskAll.getValue());
        assertEquals(26, UIInterfaceOrientationMask.UIInterfaceOrientationMaskAllButUpsideDown.getValue());
        assertEquals(24, UIInterfaceOrientationMask.UIInterfaceOrientationMaskLandscape.getValue());
        assertEquals(4, UIInterfaceOrientation.UIInterfaceOrientationLandscapeLeft.getValue());
        UIApplication application = UIApplication.sharedApplication();
        // Portrait is the default before any orientation is set.
        assertEquals(UIInterfaceOrientation.UIInterfaceOrientationPortrait, application.statusBarOrientation());
        application.setStatusBarOrientationAnimated(UIInterfaceOrientation.UIInterfaceOrientationLandscapeRight, false);
        // Landscape right asks the Activity for SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Asked for a null window, the supported mask is 8, a single bit.
        assertEquals(8, application.supportedInterfaceOrientationsForWindow(null));
    }

    @Test
    public void barButtonItemsShowTheirTitleAndSendTheirActionOnTap() {
        Target target = new Target();
        UIBarButtonItem item = new UIBarButtonItem(activity);
        // An item is disabled until one of its init methods runs.
        assertFalse(item.isEnabled());
        item.initWithTitleStyleTargetAction(new NSString("Add"), UIBarButtonItemStyle.UIBarButtonItemStylePlain, target,
                new SEL("tap"));
        Button button = (Button) item.getWrappedView();
        // A title init enables both the item and its Android Button, and puts the title on the
        // button.
        assertTrue(item.isEnabled() && button.isEnabled());
        assertEquals("Add", button.getText().toString());
        button.performClick();
        // The second click reaches tap and throws inside it, yet the count still reaches 2.
        button.performClick();
        assertEquals(2, target.taps);
        item.setEnabled(false);
        assertFalse(button.isEnabled());
        // tag() and getTag() read the same stored value.
        item.setTag(7);
        assertEquals(7, item.tag());
        assertEquals(7, item.getTag());
        // The insets run top, left, bottom, right, so left is the second argument, 2.
        item.setImageInsets(new UIEdgeInsets(1, 2, 3, 4));
        assertEquals(2f, item.imageInsets().left, 0f);
        // Both appearance proxies are null.
        assertNull(UIBarItem.appearance());
        assertNull(UIBarItem.appearanceWhenContainedIn(null));

        UIBarButtonItem done = new UIBarButtonItem(activity);
        done.initWithBarButtonSystemItemTargetAction(UIBarButtonSystemItem.UIBarButtonSystemItemDone, target, new SEL("tap"));
        // A system item takes its label from the item kind, so Done shows "Done".
        assertEquals("Done", ((Button) done.getWrappedView()).getText().toString());
        done.setWidth(50);
        // Widths are in points and are scaled by the display density and rounded, so at density 2
        // a width of 50 becomes 100 pixels.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density),
                done.getWrappedView().getLayoutParams().width);

        UIBarButtonItem picture = new UIBarButtonItem(activity);
        // An image init wraps an ImageButton rather than a Button, and its click sends the same
        // action, the third tap.
        picture.initWithImageStyleTargetAction(new UIImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)),
                UIBarButtonItemStyle.UIBarButtonItemStylePlain, target, new SEL("tap"));
        assertTrue(picture.getWrappedView() instanceof ImageButton);
        picture.getWrappedView().performClick();
        assertEquals(3, target.taps);

        UIView custom = new UIView(activity);
        UIBarButtonItem wrapping = new UIBarButtonItem(activity);
        wrapping.initWithCustomView(custom);
        // A custom-view item uses the custom view's own Android view as its wrapped view.
        assertSame(custom.getWrappedView(), wrapping.getWrappedView());
        assertEquals(23, UIBarButtonSystemItem.UIBarButtonSystemItemPageCurl.getValue());
    }

    @Test
    public void tabBarItemsWriteIntoTheirTab() {
        UITabBarItem item = new UITabBarItem();
        UIImage image = new UIImage(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888));
        // The title, image and tag init writes the title and tag into the wrapped Android tab as
        // well as the item.
        item.initWithTitleImageTag(new NSString("Home"), image, 7);
        assertEquals(7, item.tag());
        assertEquals(7, item.getWrappedTabBarItem().getTag());
        assertEquals("Home", item.getWrappedTabBarItem().getText().toString());

        UITabBarItem bookmarks = new UITabBarItem();
        bookmarks.initWithTabBarSystemItemTag(UITabBarItem.UITabBarSystemItem.UITabBarSystemItemBookmarks, 2);
        // A system item takes its title from the item kind, so Bookmarks shows "Bookmarks".
        assertEquals("Bookmarks", bookmarks.getWrappedTabBarItem().getText().toString());
    }

    /**
     * Shows the sheet with no parent view, idles 100 ms so the dialog appears and the present
     * callbacks run, then returns the dialog Robolectric saw last.
     */
    private AlertDialog show(UIActionSheet sheet) {
        sheet.showInView(null);
        idle(100);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void actionSheetTellsItsDelegateOfAClickAndTheDismissalOnceEach() {
        SheetDelegate delegate = new SheetDelegate();
        UIActionSheet sheet = new UIActionSheet();
        sheet.initWithTitleDelegateCancelButtonTitleDestructiveButtonTitleOtherButtonTitles(new NSString("Pick"), delegate,
                new NSString("Cancel"), new NSString("Delete"), new NSString("A"), new NSString("B"));
        assertEquals(5, sheet.numberOfButtons());
        // Destructive takes index 0, the other titles follow from 1, and cancel comes after them
        // at 3.
        assertEquals(0, sheet.destructiveButtonIndex());
        assertEquals(1, sheet.firstOtherButtonIndex());
        assertEquals(3, sheet.cancelButtonIndex());
        assertEquals("Cancel", sheet.buttonTitleAtIndex(3).getWrappedString());

        AlertDialog dialog = show(sheet);
        assertTrue(sheet.isVisible());
        // List item 2 is button 2, B; each path below yields the two present callbacks, then one
        // click or cancel, then one will-dismiss and one did-dismiss naming the same index.
        shadowOf(dialog).clickOnItem(2);
        idle(100);
        assertEquals(Arrays.asList("willPresent", "didPresent", "clicked 2", "willDismiss 2", "didDismiss 2"), delegate.heard);

        delegate.heard.clear();
        dialog = show(sheet);
        // The negative button is the cancel button, so it reports index 3.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals(Arrays.asList("willPresent", "didPresent", "clicked 3", "willDismiss 3", "didDismiss 3"), delegate.heard);

        delegate.heard.clear();
        dialog = show(sheet);
        // Cancelling the dialog calls actionSheetCancel instead of a click, then dismisses with
        // the cancel index, 3.
        dialog.cancel();
        idle(100);
        assertEquals(Arrays.asList("willPresent", "didPresent", "cancel", "willDismiss 3", "didDismiss 3"), delegate.heard);
    }

    @Test
    public void cancelIndexMovesTheCancelTitleToItsButton() {
        SheetDelegate delegate = new SheetDelegate();
        UIActionSheet sheet = new UIActionSheet();
        sheet.initWithTitleDelegateCancelButtonTitleDestructiveButtonTitleOtherButtonTitles(new NSString("Pick"), delegate,
                null, null, new NSString("A"), new NSString("B"), new NSString("C"));
        // With no cancel title, the cancel index is -1.
        assertEquals(-1, sheet.cancelButtonIndex());
        // Setting the cancel index to 1 makes button 1 answer with the cancel title, C.
        sheet.setCancelButtonIndex(1);
        assertEquals("C", sheet.buttonTitleAtIndex(1).getWrappedString());
        AlertDialog dialog = show(sheet);
        shadowOf(dialog).clickOnItem(1);
        idle(100);
        // The list lacks B, so its second entry is C, button 2.
        assertEquals(Arrays.asList("willPresent", "didPresent", "clicked 2", "willDismiss 2", "didDismiss 2"), delegate.heard);

        UIActionSheet noDelegate = new UIActionSheet();
        noDelegate.initWithTitleDelegateCancelButtonTitleDestructiveButtonTitleOtherButtonTitles(new NSString("Pick"), null,
                null, null, new NSString("A"));
        // With no delegate, a click still dismisses the sheet.
        shadowOf(show(noDelegate)).clickOnItem(0);
        assertFalse(noDelegate.isVisible());

        // A sheet made after the Activity is recreated (a rotation) is built in the new one.
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = recreated;
        noDelegate.initWithTitleDelegateCancelButtonTitleDestructiveButtonTitleOtherButtonTitles(new NSString("Pick"), null,
                null, null, new NSString("A"));
        // The dialog wraps its context once, so its base context is the Activity it was built in,
        // here the new one.
        assertSame(recreated, ((ContextWrapper) noDelegate.wrappedAlertDialog.getContext()).getBaseContext());
    }
}
