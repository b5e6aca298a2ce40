/*
 * Exercises the control widgets of the UIKit-style layer under Robolectric with native graphics,
 * so bitmaps hold real pixels that tests can read. Each test builds controls against the activity
 * from setUp, drives them either through their own API or through Android input such as
 * MotionEvents, key events, focus changes and seek bar listener calls, and checks what reached
 * recording targets and delegates. Target-action resolves selector names on plain objects; with a
 * null target the action travels up the responder chain to a Host superview. Delegate stubs log
 * each call as a string, so order and arguments are compared as whole lists.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIButton.UIButtonType;
import com.gallaren.java.uikit.UIControl.UIControlEvents;
import com.gallaren.java.uikit.UIControl.UIControlState;
import com.gallaren.java.uikit.custom.views.CustomSwitch;
import com.gallaren.java.uikit.custom.views.SegmentedGroup;
import com.gallaren.java.uikit.protocols.UIImagePickerControllerDelegate;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;
import com.gallaren.java.uikit.protocols.UISearchDisplayDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITextFieldDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.WrappedTextField;

/**
 * The controls: target-action, buttons, sliders, switches, segmented controls, text fields,
 * search bars and the image picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIKitControlsTest {

    /**
     * Rebuilt before each test and published as the shared main context right after.
     */
    private Activity activity;
    /**
     * The activity's content frame; views added here are attached to the window, so they receive
     * touches and focus.
     */
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        content = activity.findViewById(android.R.id.content);
    }

    /** A target that records what it was sent. */
    public static class Target {
        final List<String> calls = new ArrayList<String>();

        public void tap(Object sender) {
            // Logs whether the sender passed in was a UIControl, which shows the one-argument
            // action got the control itself.
            calls.add("tap " + (sender instanceof UIControl));
        }

        public void changed() {
            calls.add("changed");
        }
    }

    /** A superview on the responder chain, for actions sent to no target. */
    public static class Host extends UIView {
        /**
         * Counts pings that reach this view as a superview of a control with no target.
         */
        int pings;

        public Host(Activity activity) {
            super(activity);
        }

        /**
         * Two-argument action form, taking the sender and the event.
         */
        public void ping(Object sender, UIEvent event) {
            pings++;
        }
    }

    private static NSString ns(String s) {
        return new NSString(s);
    }

    /**
     * Builds one event at (x, y) in the view's own pixel coordinates, with downTime equal to
     * eventTime, dispatches it and recycles it.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aTargetAddedForAnEventIsCalledOnceWhenItIsSent() {
        UIControl control = new UIControl(activity);
        Target target = new Target();
        // Registered for TouchUpInside only.
        control.addTargetActionForControlEvents(target, new SEL("tap"), UIControlEvents.UIControlEventTouchUpInside);

        // The combined TouchDown and TouchUpInside mask matches the single registration once, and
        // ValueChanged matches none, so exactly one "tap true" is logged.
        control.sendActionsForControlEvents(UIControlEvents.UIControlEventTouchDown.getValue()
                | UIControlEvents.UIControlEventTouchUpInside.getValue());
        control.sendActionsForControlEvents(UIControlEvents.UIControlEventValueChanged.getValue());

        assertEquals(Arrays.asList("tap true"), target.calls);
        assertTrue(control.allTargets().containsObject(target));
        // 64 is TouchUpInside's bit, and the registered action comes back as an NSString equal to
        // "tap".
        assertEquals(ns("tap"), control.actionsForTargetForControlEvent(target, 64).objectAtIndex(0));
        // Target has no method named missing, so sending ValueChanged throws
        // IllegalArgumentException and nothing more is logged.
        control.addTargetActionForControlEvents(target, new SEL("missing"), UIControlEvents.UIControlEventValueChanged);
        try {
            control.sendActionsForControlEvents(UIControlEvents.UIControlEventValueChanged.getValue());
            throw new AssertionError("a target without the action was sent it");
        } catch (IllegalArgumentException expected) {
            assertEquals(1, target.calls.size());
        }
        // A null target and null action with AllEvents removes every registration, after which the
        // event mask is 0 and the action lookup gives null.
        control.removeTargetActionForControlEvents(null, null, UIControlEvents.UIControlEventAllEvents.getValue());
        assertEquals(0, control.allControlEvents());
        assertNull(control.actionsForTargetForControlEvent(target, 64));
    }

    @Test
    public void touchesBecomeControlEventsAndStatesFollowTheFlags() {
        Host host = new Host(activity);
        content.addView(host.getWrappedView());
        UIControl control = new UIControl(activity);
        control.setFrame(new CGRect(0, 0, 100, 40));
        host.addSubview(control);
        Target target = new Target();
        control.addTargetActionForControlEvents(target, new SEL("changed"), UIControlEvents.UIControlEventTouchUpInside);
        // Null target: the action is looked up along the responder chain and reaches host through
        // the superview link.
        control.addTargetActionForControlEvents(null, new SEL("ping"), UIControlEvents.UIControlEventTouchDown);
        // The frame is set in points while MotionEvents use pixels, so coordinates are scaled by
        // density.
        float d = activity.getResources().getDisplayMetrics().density;

        touch(control.getWrappedView(), MotionEvent.ACTION_DOWN, 10 * d, 10 * d);
        // A down inside the frame sets highlighted and tracking, and the state equals the
        // Highlighted value alone.
        assertTrue(control.isHighlighted() && control.isTracking());
        assertEquals(UIControlState.UIControlStateHighlighted.getValue(), control.state());
        // The up at x=20 is still inside the 100 by 40 frame, so TouchUpInside fires "changed";
        // the earlier down already pinged host through TouchDown.
        touch(control.getWrappedView(), MotionEvent.ACTION_UP, 20 * d, 10 * d);
        assertEquals(Arrays.asList("changed"), target.calls);
        assertEquals(1, host.pings);

        touch(control.getWrappedView(), MotionEvent.ACTION_DOWN, 10 * d, 10 * d);
        // The up at x=500 lies outside the frame, so TouchUpInside is not sent and the highlight
        // is cleared.
        touch(control.getWrappedView(), MotionEvent.ACTION_UP, 500 * d, 10 * d);
        assertEquals(1, target.calls.size());
        assertFalse(control.isTouchInside() || control.isHighlighted());

        // Disabling sets the Disabled state and disables the wrapped view; the test still expects
        // the next down to ping host, giving 2.
        control.setEnabled(false);
        assertEquals(UIControlState.UIControlStateDisabled.getValue(), control.state());
        assertFalse(control.getWrappedView().isEnabled());
        touch(control.getWrappedView(), MotionEvent.ACTION_DOWN, 10 * d, 10 * d);
        assertEquals(2, host.pings);
    }

    @Test
    public void aButtonShowsTheTitleColourImageAndBackgroundOfItsState() {
        UIButton button = UIButton.buttonWithType(UIButtonType.UIButtonTypeSystem);
        button.setTitleForState(ns("OK"), UIControlState.UIControlStateNormal);
        button.setTitleForState(ns("Hi"), UIControlState.UIControlStateHighlighted);
        UIImage image = new UIImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        UIImage background = new UIImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // State 0 is Normal, so the image shows in the ordinary state.
        button.setImageForState(image, 0);
        button.setBackgroundImageForState(background, UIControlState.UIControlStateHighlighted);
        Button wrapped = (Button) button.getWrappedView();

        assertEquals("OK", button.titleForState(0).getWrappedString());
        assertEquals("OK", button.currentTitle().getWrappedString());
        // No title was set for Selected, so the lookup falls back to the Normal title "OK".
        assertEquals("OK", button.titleForState(UIControlState.UIControlStateSelected.getValue()).getWrappedString());
        assertEquals("OK", wrapped.getText().toString());
        // A system-type button starts with SYSTEM_BLUE as its title colour.
        assertEquals(UIButton.SYSTEM_BLUE, wrapped.getCurrentTextColor());
        assertSame(image, button.currentImage());
        // The image is the left compound drawable; no background shows because one was set only
        // for Highlighted.
        assertNotNull(wrapped.getCompoundDrawables()[0]);
        assertNull(wrapped.getBackground());

        // Highlighting switches title to "Hi", title colour to 0x33007AFF with none set for that
        // state, and background to the highlighted bitmap.
        button.setHighlighted(true);
        assertEquals("Hi", wrapped.getText().toString());
        assertEquals(0x33007AFF, button.currentTitleColor().getWrappedColor());
        assertSame(background, button.currentBackgroundImage());
        assertTrue(wrapped.getBackground() instanceof BitmapDrawable);
        button.setHighlighted(false);
        button.setTitleColorForState(new UIColor(Color.RED), UIControlState.UIControlStateNormal);
        // A Normal colour set while unhighlighted is applied to the Button at once.
        assertEquals(Color.RED, wrapped.getCurrentTextColor());
        // titleLabel wraps the same Button rather than a separate label.
        assertSame(wrapped, button.titleLabel().getWrappedView());

        // A button built from an activity alone defaults to a white title.
        assertEquals(Color.WHITE, new UIButton(activity).currentTitleColor().getWrappedColor());
        assertNotNull(UIButton.buttonWithType(UIButtonType.UIButtonTypeInfoLight).currentImage());
        assertEquals(6, UIButtonType.UIButtonTypeRoundedRect.getValue());
    }

    @Test
    public void aTappedButtonSendsTouchUpInside() {
        // Built from a frame alone; the 80 by 30 frame covers the raw 5,5 touch at any density of
        // 1 or more.
        UIButton button = new UIButton(new CGRect(0, 0, 80, 30));
        content.addView(button.getWrappedView());
        Target target = new Target();
        button.addTargetActionForControlEvents(target, new SEL("tap"), UIControlEvents.UIControlEventTouchUpInside);

        touch(button.getWrappedView(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(button.getWrappedView(), MotionEvent.ACTION_UP, 5, 5);

        assertEquals(Arrays.asList("tap true"), target.calls);
    }

    @Test
    public void aSliderKeepsItsValueInRangeAndUpdatesItsTargetsAsTheUserMovesIt() {
        UISlider slider = new UISlider(activity);
        slider.setMinimumValue(10);
        slider.setMaximumValue(20);
        Target target = new Target();
        slider.addTargetActionForControlEvents(target, new SEL("changed"), UIControlEvents.UIControlEventValueChanged);
        SeekBar bar = slider.getWrappedSeekBar();
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

        // 25 lies above the maximum of 20 and is clamped to it.
        slider.setValue(25);
        assertEquals(20f, slider.value(), 0f);
        slider.setValue(15);
        assertEquals(15f, slider.value(), 0f);
        // Progress is the value's fraction of the range: (15 - 10) / (20 - 10) = 0.5, shown as 50.
        assertEquals(50, bar.getProgress());
        // Values set by code send no ValueChanged.
        assertTrue(target.calls.isEmpty());
        assertSame(slider.getWrappedLayout(), slider.getWrappedView());

        // A user move to progress 30 gives 10 + 0.30 × 10 = 13 and, while continuous, sends one
        // ValueChanged.
        listener.onProgressChanged(bar, 30, true);
        assertEquals(13f, slider.value(), 0.001f);
        assertEquals(1, target.calls.size());
        // Non-continuous: the move to 40 sets 14 silently, and the event is sent only when
        // tracking stops.
        slider.setContinuous(false);
        listener.onProgressChanged(bar, 40, true);
        assertEquals(1, target.calls.size());
        listener.onStopTrackingTouch(bar);
        assertEquals(2, target.calls.size());

        // Lowering the maximum to 12 clamps the current value of 14 down to 12.
        slider.setMaximumValue(12);
        assertEquals(12f, slider.value(), 0f);
        slider.setMinimumTrackTintColor(new UIColor(Color.RED));
        // The minimum track image is filled with the tint colour, so its first pixel is red.
        assertEquals(Color.RED, slider.minimumTrackImageForState(0).getWrappedImage().getPixel(0, 0));
        assertNotNull(slider.maximumTrackImageForState(0));
        // No value image yet: an empty rect, not a crash.
        assertEquals(0f, slider.maximumValueImageRectForBounds(new CGRect(0, 0, 30, 30)).size().width(), 0f);
        assertEquals(0f, slider.minimumValueImageRectForBounds(new CGRect(0, 0, 30, 30)).size().width(), 0f);
        UIImage image = new UIImage(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888));
        slider.setMaximumValueImage(image);
        assertSame(image.getWrappedImage(), ((BitmapDrawable) slider.getMaxValImage().getDrawable()).getBitmap());
        // Once an image is set, the value image rect takes the full 30-point width of the bounds.
        assertEquals(30f, slider.maximumValueImageRectForBounds(new CGRect(0, 0, 30, 30)).size().width(), 0f);
    }

    @Test
    public void aSwitchTurnsByCodeSilentlyAndByTapWithValueChanged() {
        UISwitch toggle = new UISwitch(activity);
        Target target = new Target();
        toggle.addTargetActionForControlEvents(target, new SEL("changed"), UIControlEvents.UIControlEventValueChanged);
        assertTrue(toggle.getWrappedSwitcher() instanceof CustomSwitch);
        // A new switch starts on.
        assertTrue(toggle.isOn());

        // Turning by code sends no ValueChanged.
        toggle.setOn(false);
        assertFalse(toggle.getWrappedSwitcher().isChecked());
        assertTrue(target.calls.isEmpty());

        content.addView(toggle.getWrappedView());
        touch(toggle.getWrappedView(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(toggle.getWrappedView(), MotionEvent.ACTION_UP, 5, 5);
        // The click from a down and up pair is posted, so the looper must run before the switch
        // flips and notifies.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toggle.isOn());
        assertEquals(Arrays.asList("changed"), target.calls);
        // A direct click flips it back and sends a second ValueChanged.
        toggle.getWrappedSwitcher().performClick();
        assertFalse(toggle.isOn());
        assertEquals(2, target.calls.size());
    }

    @Test
    public void aSegmentedControlInsertsRemovesAndSelectsIosStyleSegments() {
        UISegmentedControl control = new UISegmentedControl();
        control.initWithItems(new NSArray<NSString>(new ArrayList<NSString>(Arrays.asList(ns("A"), ns("B"), ns("C")))));
        Target target = new Target();
        control.addTargetActionForControlEvents(target, new SEL("changed"), UIControlEvents.UIControlEventValueChanged);

        assertEquals(3, control.numberOfSegments());
        assertEquals("B", control.titleForSegmentAtIndex(1).getWrappedString());
        // Insert X at 1 gives A X B C; removing index 0 then leaves X B C.
        control.insertSegmentWithTitleAtIndexAnimated(ns("X"), 1, false);
        control.removeSegmentAtIndexAnimated(0, false);
        assertEquals(3, control.numberOfSegments());
        assertEquals("X", control.titleForSegmentAtIndex(0).getWrappedString());

        // Selection by code sends nothing; a click on the third segment selects 2 and sends one
        // ValueChanged.
        control.setSelectedSegmentIndex(1);
        assertEquals(1, control.selectedSegmentIndex());
        assertTrue(target.calls.isEmpty());
        SegmentedGroup group = (SegmentedGroup) control.getWrappedView();
        group.getChildAt(2).performClick();
        assertEquals(2, control.selectedSegmentIndex());
        assertEquals(1, target.calls.size());
        // -1 clears the selection.
        control.setSelectedSegmentIndex(-1);
        assertEquals(-1, control.selectedSegmentIndex());

        control.setTintColor(new UIColor(0xFF00FF00));
        int oneDp = (int) activity.getResources().getDisplayMetrics().density;
        // Segments overlap by one dp through a negative right margin, except the last, which keeps
        // 0.
        assertEquals(-oneDp, ((RadioGroup.LayoutParams) group.getChildAt(0).getLayoutParams()).rightMargin);
        assertEquals(0, ((RadioGroup.LayoutParams) group.getChildAt(2).getLayoutParams()).rightMargin);
        StateListDrawable background = (StateListDrawable) group.getChildAt(0).getBackground();
        GradientDrawable checked = (GradientDrawable) background.getStateDrawable(
                background.findStateDrawableIndex(new int[] {android.R.attr.state_checked}));
        // The checked background fill of each segment is the tint colour, while pressed text turns
        // gray.
        assertEquals(0xFF00FF00, checked.getColor().getDefaultColor());
        assertEquals(Color.GRAY, ((android.widget.RadioButton) group.getChildAt(1)).getTextColors()
                .getColorForState(new int[] {android.R.attr.state_pressed}, 0));
    }

    /** A text field delegate that records its calls and refuses changes when told to. */
    public static class FieldDelegate implements UITextFieldDelegate {
        final List<String> calls = new ArrayList<String>();
        /**
         * Flags read by shouldChange and shouldClear, letting a test make the field refuse.
         */
        boolean allowChanges = true, allowClear = true;

        public boolean textFieldShouldBeginEditing(UITextField f) {
            calls.add("shouldBegin");
            return true;
        }

        public void textFieldDidBeginEditing(UITextField f) {
            calls.add("didBegin");
        }

        public boolean textFieldShouldEndEditing(UITextField f) {
            calls.add("shouldEnd");
            return true;
        }

        public void textFieldDidEndEditing(UITextField f) {
            calls.add("didEnd");
        }

        public boolean textFieldShouldChangeCharactersInRangeReplacementString(UITextField f, NSRange r, NSString s) {
            calls.add("change " + r.location + "," + r.length + " " + s.getWrappedString());
            return allowChanges;
        }

        public boolean textFieldShouldClear(UITextField f) {
            calls.add("clear");
            return allowClear;
        }

        public boolean textFieldShouldReturn(UITextField f) {
            calls.add("return");
            // Returns false on every call, so return never ends editing by itself here.
            return false;
        }
    }

    @Test
    public void aTextFieldAsksItsDelegateBeforeChangesAndTellsItOfEditingAndReturn() {
        UITextField field = new UITextField(new CGRect(0, 0, 120, 30));
        EditText edit = field.getWrappedTextField();
        content.addView(field.getWrappedView());
        View other = new EditText(activity);
        content.addView(other);
        // The wrapped view is the EditText itself, with no container around it.
        assertSame(edit, field.getWrappedView());
        assertEquals(120f, field.frame().size.width, 0f);
        assertNull(field.placeholder());

        // Text set before a delegate exists asks no one.
        field.setText(ns("ab"));
        FieldDelegate delegate = new FieldDelegate();
        delegate.allowChanges = false;
        field.setDelegate(delegate);
        // Appending "x" at the end asks about range 2,0 with replacement "x"; refusing keeps "ab".
        edit.append("x");
        assertEquals("ab", field.text().getWrappedString());
        assertEquals(Arrays.asList("change 2,0 x"), delegate.calls);

        delegate.allowChanges = true;
        delegate.allowClear = false;
        // With clearing refused, this first focus keeps "ab"; its delegate calls are dropped at
        // the clear below.
        field.setClearsOnBeginEditing(true);
        edit.requestFocus();
        assertEquals("ab", field.text().getWrappedString());
        other.requestFocus();
        delegate.calls.clear();
        delegate.allowClear = true;
        // Second focus: shouldClear allows it, the clearing then goes through shouldChange as
        // range 0,2 with an empty string, and only then shouldBegin and didBegin.
        edit.requestFocus();
        assertEquals("", field.text().getWrappedString());
        assertTrue(field.isEditing());
        // Enter and Back each ask textFieldShouldReturn, giving the two "return" entries.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Losing focus ends editing with shouldEnd then didEnd.
        other.requestFocus();
        assertEquals(Arrays.asList("clear", "change 0,2 ", "shouldBegin", "didBegin", "return", "return", "shouldEnd", "didEnd"),
                delegate.calls);

        field.setPlaceholder(ns("Name"));
        field.setTextColor(new UIColor(Color.RED));
        field.setTextAlignment(NSText.NSTextAlignment.NSTextAlignmentRight);
        field.setBorderStyle(UITextField.UITextBorderStyle.UITextBorderStyleLine);
        assertEquals("Name", field.placeholder().getWrappedString());
        assertEquals(Color.RED, field.textColor().getWrappedColor());
        assertEquals(Gravity.RIGHT, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Right alignment sets Gravity.RIGHT on the EditText and reports 2.
        assertEquals(2, field.textAlignment());
        // Line border is drawn as a GradientDrawable background; None removes the background.
        assertTrue(edit.getBackground() instanceof GradientDrawable);
        field.setBorderStyle(UITextField.UITextBorderStyle.UITextBorderStyleNone);
        assertNull(edit.getBackground());
    }

    @Test
    public void aTextFieldKeepsNoDestroyedActivity() {
        // A second activity, separate from the one in setUp, so it can be destroyed alone.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        WeakReference<Activity> gone = new WeakReference<Activity>(other.get());
        new WrappedTextField(other.get());
        other.pause().stop().destroy();
        other = null;
        // System.gc() is only a request, so it is retried up to ten times; the weak reference must
        // clear, meaning nothing still reachable keeps the destroyed activity strongly.
        for (int i = 0; i < 10 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
    }

    /** A search bar delegate that records its calls and refuses text with a digit. */
    public static class BarDelegate implements UISearchBarDelegate {
        final List<String> calls = new ArrayList<String>();

        @Override
        public boolean searchBarShouldChangeTextInRangeReplacementText(UISearchBar b, NSRange r, NSString t) {
            // Refuses any replacement text that contains a digit.
            return !t.getWrappedString().matches(".*\\d.*");
        }

        @Override
        public void searchBarTextDidChange(UISearchBar b, NSString text) {
            calls.add("text " + text.getWrappedString());
        }

        @Override
        public void searchBarSearchButtonClicked(UISearchBar b) {
            calls.add("search");
        }

        @Override
        public void searchBarCancelButtonClicked(UISearchBar b) {
            calls.add("cancel");
        }
    }

    @Test
    public void aSearchBarShowsItsPartsAndTellsItsDelegate() {
        UISearchBar bar = new UISearchBar(activity);
        BarDelegate delegate = new BarDelegate();
        bar.setDelegate(delegate);
        bar.setPlaceholder(ns("Find"));
        bar.setShowsCancelButton(true);
        // Text set by code calls no delegate method.
        bar.setText(ns("a"));

        assertEquals("Find", bar.placeholder().getWrappedString());
        assertEquals(View.VISIBLE, bar.getCancelButton().getVisibility());
        assertTrue(delegate.calls.isEmpty());

        EditText field = bar.getSearchField();
        // "b" is accepted and reported as "text ab"; "1" is refused, leaving the text and the log
        // unchanged.
        field.append("b");
        field.append("1");
        // The IME search action reaches searchBarSearchButtonClicked.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        bar.getCancelButton().performClick();

        assertEquals("ab", bar.text().getWrappedString());
        assertEquals(Arrays.asList("text ab", "search", "cancel"), delegate.calls);
        // The bookmark icon maps to 2.
        assertEquals(2, UISearchBar.UISearchBarIcon.UISearchBarIconBookmark.getValue());
    }

    /** A search display delegate that records its calls and reloads for two letters or more. */
    public static class DisplayDelegate implements UISearchDisplayDelegate {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void searchDisplayControllerDidBeginSearch(UISearchDisplayController controller) {
            calls.add("began");
        }

        @Override
        public boolean searchDisplayControllerShouldReloadTableForSearchString(UISearchDisplayController c, NSString s) {
            calls.add("reload? " + s.getWrappedString());
            // True only for two characters or more.
            return s.getWrappedString().length() > 1;
        }

        @Override
        public void searchDisplayControllerDidEndSearch(UISearchDisplayController controller) {
            calls.add("ended");
        }
    }

    @Test
    public void aSearchDisplayControllerShowsResultsUnderTheBarWhileSearching() {
        UIViewController contents = new UIViewController(activity);
        UIView host = new UIView(activity);
        // A 320 by 480 host with a 44-point bar at its top.
        host.setFrame(new CGRect(0, 0, 320, 480));
        contents.setView(host);
        content.addView(host.getWrappedView());
        UISearchBar bar = new UISearchBar(activity);
        bar.setFrame(new CGRect(0, 0, 320, 44));
        host.addSubview(bar);
        UISearchDisplayController search = new UISearchDisplayController();
        assertSame(search, search.initWithSearchBarContentsController(bar, contents));
        DisplayDelegate delegate = new DisplayDelegate();
        search.setDelegate(delegate);
        List<String> reloads = new ArrayList<String>();
        // The data source appends the name of each method called on it to reloads.
        search.setSearchResultsDataSource(UIKitScrollingTest.recorder(UITableViewDataSource.class, reloads,
                new HashMap<>()));
        UITableView results = search.searchResultsTableView();

        // Focusing the field starts the search: the results table joins host below the bar, at
        // 0,44 with height 480 - 44 = 436, and cancel is shown.
        bar.getSearchField().requestFocus();
        assertTrue(search.isActive());
        assertSame(host, results.superview());
        assertEquals(new CGRect(0, 44, 320, 436), results.frame());
        assertEquals(View.VISIBLE, bar.getCancelButton().getVisibility());
        // "a" is one letter, so the delegate declines a reload and the data source stays
        // untouched.
        bar.getSearchField().append("a");
        assertTrue(reloads.isEmpty());
        bar.getSearchField().append("b");
        // "ab" reloads, and the table's first call is numberOfSectionsInTableView.
        assertEquals(Arrays.asList("numberOfSectionsInTableView"), reloads);

        // Cancel ends the search: the table is removed, the text cleared, cancel hidden, and the
        // delegate told.
        bar.getCancelButton().performClick();
        assertFalse(search.isActive());
        assertNull(results.superview());
        assertEquals("", bar.text().getWrappedString());
        assertEquals(View.GONE, bar.getCancelButton().getVisibility());
        assertEquals(Arrays.asList("began", "reload? a", "reload? ab", "ended"), delegate.calls);
    }

    /** A picker delegate that keeps what it is told. */
    public static class PickerDelegate implements UIImagePickerControllerDelegate {
        /**
         * The last info dictionary delivered; null until an image is picked.
         */
        NSDictionary<NSString, Object> info;
        int cancels;

        @Override
        public void imagePickerControllerDidFinishPickingMediaWithInfo(UIImagePickerController p,
                NSDictionary<NSString, Object> info) {
            this.info = info;
        }

        @Override
        public void imagePickerControllerDidCancel(UIImagePickerController p) {
            cancels++;
        }
    }

    @Test
    public void anImagePickerOffersItsSourcesAndTellsItsDelegateOfThePickedImage() throws Exception {
        // Without the camera feature, the camera source is unavailable and has no media types,
        // while the photo library stays available.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        assertFalse(UIImagePickerController.isSourceTypeAvailable(UIImagePickerController.UIImagePickerControllerSourceTypeCamera));
        assertNull(UIImagePickerController.availableMediaTypesForSourceType(UIImagePickerController.UIImagePickerControllerSourceTypeCamera));
        assertTrue(UIImagePickerController.isSourceTypeAvailable(UIImagePickerController.UIImagePickerControllerSourceTypePhotoLibrary));

        UIImagePickerController picker = new UIImagePickerController(activity,
                UIImagePickerController.UIImagePickerControllerSourceTypeCamera);
        PickerDelegate delegate = new PickerDelegate();
        picker.setDelegate(delegate);
        picker.setAllowsEditing(true);
        // Without a camera, takePicture starts no activity.
        picker.takePicture();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // With a camera, takePicture asks for ACTION_IMAGE_CAPTURE for a result.
        picker.takePicture();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // An OK result with a 4 by 2 bitmap under "data" yields image media type, that bitmap as
        // original image and, with editing allowed, the same object as edited image.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)));
        assertEquals(UIImagePickerController.kUTTypeImage,
                delegate.info.getWrappedDictionary().get(UIImagePickerController.UIImagePickerControllerMediaType));
        UIImage picked = (UIImage) delegate.info.getWrappedDictionary().get(UIImagePickerController.UIImagePickerControllerOriginalImage);
        assertEquals(4, picked.getWrappedImage().getWidth());
        assertSame(picked, delegate.info.getWrappedDictionary().get(UIImagePickerController.UIImagePickerControllerEditedImage));

        picker.takePicture();
        // A cancelled result reaches imagePickerControllerDidCancel.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, delegate.cancels);

        // Quality and the 30-second limit go into the ACTION_VIDEO_CAPTURE intent; low quality
        // becomes EXTRA_VIDEO_QUALITY 0, while videoQuality() still returns the picker's own
        // value, 2.
        picker.setVideoQuality(UIImagePickerController.UIImagePickerControllerQualityTypeLow);
        picker.setVideoMaximumDuration(30);
        assertTrue(picker.startVideoCapture());
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertEquals(30, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        assertEquals(0, capture.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, -1));
        assertEquals(2, picker.videoQuality());
    }
}
