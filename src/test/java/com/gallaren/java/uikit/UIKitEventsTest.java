/*
 * Tests for device facts, touch events, gesture recognizers and the view layer, run under
 * Robolectric with native graphics. Each test gets a freshly built activity. Touches are built as
 * Android MotionEvents and dispatched to a view's wrapped Android view. The paused main looper is
 * then idled to let timed work, such as the long-press timer, run. Recognizer results are checked
 * through the states a target records, and the view's own touch callbacks are checked through the
 * phases it logs.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIGestureRecognizer.UIGestureRecognizerState;
import com.gallaren.java.uikit.protocols.UIGestureRecognizerDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.LongPressGestureRecognizer;

/**
 * Device facts, events made from touches, gesture recognizers driven by a view's touches, and the
 * view layer they run on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIKitEventsTest {

    /**
     * A new activity for each test, created in setUp before any view or recognizer is built.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle so it is resumed before any view is
        // created against it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Some objects below are built without an activity, such as a recognizer with no argument
        // or a view from a CGRect, so the activity is also placed in the shared context.
        GenericMainContext.sharedContext = activity;
    }

    /** The target of a recognizer: records the state at each action. */
    public static class Target {
        /**
         * Appended in call order, so the tests can compare the whole sequence of states a
         * recognizer went through.
         */
        final List<UIGestureRecognizerState> states = new ArrayList<UIGestureRecognizerState>();
        /**
         * Overwritten on every action, so it holds the location from the last call, in the
         * recognizer's own view.
         */
        CGPoint location;

        /**
         * The tests pass the selector as SEL("pressed"), so renaming this method would leave both
         * targets without an action.
         */
        public void pressed(UIGestureRecognizer recognizer) {
            states.add(recognizer.state());
            location = recognizer.locationInView(recognizer.view());
        }
    }

    /** A view that records the touch phases it gets. */
    public static class TouchView extends UIView {
        /**
         * "began" entries carry the touch location as CGPoint text, for example "began {5.0,
         * 5.0}"; the other phases carry only their name.
         */
        final List<String> phases = new ArrayList<String>();

        public TouchView(Activity activity) {
            super(activity);
        }

        @Override
        public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
            phases.add("began " + touches.anyObject().locationInView(this));
        }

        @Override
        public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
            phases.add("moved");
        }

        @Override
        public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
            phases.add("ended");
        }

        @Override
        public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
            phases.add("cancelled");
        }
    }

    private static void touch(UIView view, int action, long time, float x, float y) {
        // The down time is 0 and the meta state is 0, and x and y go in unscaled. After dispatch
        // the event is recycled back to the pool, so it must not be touched again.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.getWrappedView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock by the given time and runs whatever falls due, so
        // delayed callbacks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void deviceReportsItsFacts() {
        UIDevice device = new UIDevice(activity);
        assertEquals(Build.VERSION.RELEASE, device.systemVersion().getWrappedString());
        assertEquals("Android", device.getSystemName().getWrappedString());
        assertEquals(Build.MODEL, device.model().getWrappedString());
        assertEquals(UIDevice.UIUserInterfaceIdiom.UIUserInterfaceIdiomPhone, device.userInterfaceIdiom());
        // A device made without an activity reports the unspecified idiom instead of phone.
        assertEquals(UIDevice.UIUserInterfaceIdiom.UIUserInterfaceIdiomUnspecified, new UIDevice(null).userInterfaceIdiom());
        // Two separate instances must agree on the vendor identifier.
        assertEquals(device.identifierForVendor(), new UIDevice(activity).identifierForVendor());

        assertEquals(UIDevice.UIDeviceOrientation.UIDeviceOrientationUnknown, device.orientation());
        // The calls nest: two begins and one end still leave generation on, so the orientation is
        // known. Only the second end turns it off.
        device.beginGeneratingDeviceOrientationNotifications();
        device.beginGeneratingDeviceOrientationNotifications();
        device.endGeneratingDeviceOrientationNotifications();
        assertEquals(UIDevice.UIDeviceOrientation.UIDeviceOrientationPortrait, device.orientation());
        device.endGeneratingDeviceOrientationNotifications();
        assertFalse(device.isGeneratingDeviceOrientationNotifications());
    }

    @Test
    public void eventsWrapTouches() {
        // The event is fed pixel values of 10 and 20 times the density, and the touch reports them
        // back as points (10, 20).
        float density = activity.getResources().getDisplayMetrics().density;
        MotionEvent down = MotionEvent.obtain(0, 1500, MotionEvent.ACTION_DOWN, 10 * density, 20 * density, 0);
        UIEvent event = new UIEvent(down);
        assertEquals(UIEvent.UIEventType.UIEventTypeTouches, event.type());
        // An event time of 1500 ms comes back as a timestamp of 1.5 seconds.
        assertEquals(1.5, event.timestamp(), 0);
        assertEquals(1, event.allTouches().count());
        UITouch touch = event.allTouches().anyObject();
        assertEquals(new CGPoint(10, 20), touch.locationInView(null));
        UIView view = new UIView(activity);
        // Until the event is given a view, no touch belongs to this view.
        assertEquals(0, event.touchesForView(view).count());
        event.setView(view);
        assertSame(view, event.touchesForView(view).anyObject().view());
    }

    @Test
    public void longPressOnAViewBeginsChangesAndEnds() {
        TouchView view = new TouchView(activity);
        LongPressGestureRecognizer press = new LongPressGestureRecognizer(activity) {
        };
        Target target = new Target();
        // initWithTargetAction returns the recognizer itself, so the call can be chained.
        assertSame(press, press.initWithTargetAction(target, new SEL("pressed")));
        view.addGestureRecognizer(press);
        assertSame(view, press.view());

        touch(view, MotionEvent.ACTION_DOWN, 0, 5, 5);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStatePossible, press.state());
        // 600 ms is more than the minimum press duration left at its default. Before the idle the
        // state is still Possible; after it, Began.
        idle(600);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateBegan, press.state());
        // Once the press has begun, a 35-point move reports Changed instead of failing it, and the
        // lift ends it.
        touch(view, MotionEvent.ACTION_MOVE, 650, 40, 5);
        touch(view, MotionEvent.ACTION_UP, 700, 40, 5);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateEnded, press.state());
        assertEquals(List.of(UIGestureRecognizerState.UIGestureRecognizerStateBegan,
                UIGestureRecognizerState.UIGestureRecognizerStateChanged,
                UIGestureRecognizerState.UIGestureRecognizerStateEnded), target.states);
        // After the press is recognized, the view sees its later move and lift as cancellations,
        // not as moved and ended.
        assertEquals(List.of("began {5.0, 5.0}", "cancelled", "cancelled"), view.phases);
        assertEquals(new CGPoint(40, 5), press.locationInView(view));

        // A pan ends where the finger lifted.
        TouchView dragged = new TouchView(activity);
        // Uses the same target method, so the last recorded state and location are those of the
        // pan's final action.
        UIPanGestureRecognizer pan = new UIPanGestureRecognizer(activity);
        Target panTarget = new Target();
        pan.initWithTargetAction(panTarget, new SEL("pressed"));
        dragged.addGestureRecognizer(pan);
        touch(dragged, MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(dragged, MotionEvent.ACTION_MOVE, 50, 60, 30);
        touch(dragged, MotionEvent.ACTION_UP, 100, 60, 30);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateEnded, panTarget.states.get(panTarget.states.size() - 1));
        assertEquals(new CGPoint(60, 30), panTarget.location);
    }

    @Test
    public void longPressFailsOnMovementEarlyLiftVetoAndWhenDisabled() {
        TouchView view = new TouchView(activity);
        LongPressGestureRecognizer press = new LongPressGestureRecognizer() {
        };
        Target target = new Target();
        press.addTargetAction(target, new SEL("pressed"));
        view.addGestureRecognizer(press);

        touch(view, MotionEvent.ACTION_DOWN, 0, 5, 5);
        // A 25-point move before the duration passes fails the press at once. The idle after it
        // leaves it Failed.
        touch(view, MotionEvent.ACTION_MOVE, 100, 30, 5);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateFailed, press.state());
        idle(600);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateFailed, press.state());
        touch(view, MotionEvent.ACTION_UP, 700, 30, 5);
        // Since nothing was recognized, the view gets its ordinary moved and ended phases.
        assertEquals(List.of("began {5.0, 5.0}", "moved", "ended"), view.phases);

        // A new touch-down resets a failed press to Possible.
        touch(view, MotionEvent.ACTION_DOWN, 1000, 5, 5);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStatePossible, press.state());
        // Lifting 100 ms after touching down, before the duration, fails the press.
        touch(view, MotionEvent.ACTION_UP, 1100, 5, 5);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateFailed, press.state());

        // A delegate that refuses to begin turns the expiry of the press timer into Failed instead
        // of Began. It is cleared afterwards so later cases are not vetoed.
        press.setDelegate(new UIGestureRecognizerDelegate() {
            @Override
            public boolean gestureRecognizerShouldBegin(UIGestureRecognizer gestureRecognizer) {
                return false;
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 2000, 5, 5);
        idle(600);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStateFailed, press.state());
        touch(view, MotionEvent.ACTION_UP, 2700, 5, 5);
        press.setDelegate(null);

        // While disabled, a held touch past the duration leaves the state Possible and the target
        // is never called.
        press.setEnabled(false);
        touch(view, MotionEvent.ACTION_DOWN, 3000, 5, 5);
        idle(600);
        assertEquals(UIGestureRecognizerState.UIGestureRecognizerStatePossible, press.state());
        assertTrue(target.states.isEmpty());

        press.setEnabled(true);
        // With a 0.1 s duration, the lift at 3050 first ends the touch held from 3000. The tap at
        // 4000–4050 lasts 50 ms, under the duration. The touch at 4100, held for 200 ms, is the
        // only one long enough, so the target sees exactly one Began.
        press.setMinimumPressDuration(0.1);
        press.setNumberOfTapsRequired(1);
        touch(view, MotionEvent.ACTION_UP, 3050, 5, 5);
        touch(view, MotionEvent.ACTION_DOWN, 4000, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 4050, 5, 5);
        touch(view, MotionEvent.ACTION_DOWN, 4100, 5, 5);
        idle(200);
        assertEquals(List.of(UIGestureRecognizerState.UIGestureRecognizerStateBegan), target.states);
        // Removing the recognizer detaches it, so it no longer reports a view.
        view.removeGestureRecognizer(press);
        assertNull(press.view());
    }

    @Test
    public void viewsNestPlaceAndConvert() {
        float density = activity.getResources().getDisplayMetrics().density;
        UIView root = new UIView(activity);
        root.setFrame(new CGRect(0, 0, 200, 200));
        // A frame in points is turned into RelativeLayout params in pixels. For example, an x of
        // 10 gives a left margin of round(10 × density).
        UIView child = new UIView(new CGRect(10, 20, 30, 40));
        UIView other = new UIView(activity);
        root.addSubview(child);
        root.addSubview(other);
        assertSame(root, child.superview());
        assertSame(root, child.nextResponder());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getWrappedView().getLayoutParams();
        assertEquals(Math.round(10 * density), params.leftMargin);
        assertEquals(Math.round(30 * density), params.width);
        // Bounds keep the frame's size but start at the origin.
        assertEquals(new CGRect(0, 0, 30, 40), child.bounds());
        // addSubview places the child's wrapped view as the root layout's first Android child.
        assertSame(child.getWrappedView(), ((RelativeLayout) root.getWrappedView()).getChildAt(0));
        child.removeFromSuperview();
        assertNull(child.superview());
        // After the child is removed, only the other subview is left in the layout.
        assertEquals(1, ((RelativeLayout) root.getWrappedView()).getChildCount());

        // An alpha above 1 is stored as 1.
        child.setAlpha(2f);
        assertEquals(1f, child.alpha(), 0f);
        // The tint is set on the parent before the child is added again, and the child then
        // reports the parent's blue.
        root.setTintColor(UIColor.blueColor());
        root.addSubview(child);
        assertEquals(Color.BLUE, child.tintColor().getWrappedColor());

        UIScreen screen = UIScreen.mainScreen();
        // The screen scale equals the display density, and the application frame is never taller
        // than the screen bounds.
        assertEquals(density, screen.scale(), 0f);
        assertTrue(screen.applicationFrame.size.height <= screen.bounds().size.height);
    }
}
