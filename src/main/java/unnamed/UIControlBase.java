package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIControl.UIControlContentHorizontalAlignment;
import com.gallaren.java.uikit.UIControl.UIControlContentVerticalAlignment;
import com.gallaren.java.uikit.UIControl.UIControlEvents;
import com.gallaren.java.uikit.UIControl.UIControlState;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIResponder;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The logic of UIControl: a target-action table keyed by control-event bits, the enabled and
 * highlighted flags that make up state(), and touch tracking. The touches the view gets become
 * control events as UIKit sends them: TouchDown, TouchDragInside/Outside/Enter/Exit while moving, TouchUpInside or TouchUpOutside at the end,
 * TouchCancel when the stream is cancelled. "Inside" is the bounds grown by 70 points on each side,
 * UIKit's tolerance for a finger. An Android widget that the control wraps keeps its own handling of
 * the same touches.
 */
public class UIControlBase extends UIView {

    /**
     * How far outside its bounds (points) a touch still counts as inside the control.
     */
    protected static final float TOUCH_TOLERANCE = 70f;

    /**
     * One row of the table: the target, the action and the events (a mask) it is sent for.
     */
    private static final class TargetAction {
        final Object target;
        final SEL action;
        int events;

        TargetAction(Object target, SEL action, int events) {
            this.target = target;
            this.action = action;
            this.events = events;
        }
    }

    private final List<TargetAction> targetActions = new ArrayList<TargetAction>();

    protected boolean enabled = true;
    protected boolean highlighted;
    protected boolean tracking;
    protected boolean touchInside;

    public UIControlBase() {
        super();
    }

    public UIControlBase(Context context) {
        super(context);
    }

    public UIControlBase(int layoutId) {
        super(layoutId);
    }

    public UIControlBase(CGRect frame) {
        super(frame);
    }

    public UIControlBase(UIView view) {
        super(view);
    }

    public UIControlBase(View view) {
        super(view);
    }

    public UIControlBase(ViewGroup viewGroup) {
        super(viewGroup);
    }

    // Target-action

    /**
     * Adds action on target for the events of controlEvents; a pair already in the table gets
     * these events too. A null target stands for the responder chain: the action goes to the first
     * responder from this control up that has the method.
     */
    public void addTargetActionForControlEvents(Object target, SEL action, UIControlEvents controlEvents) {
        if (action == null) {
            return;
        }
        for (TargetAction row : targetActions) {
            if (row.target == target && row.action.equals(action)) {
                row.events |= controlEvents.getValue();
                return;
            }
        }
        targetActions.add(new TargetAction(target, action, controlEvents.getValue()));
    }

    /**
     * Takes the events of controlEvents from the pairs of target and action; a null target matches
     * every target and a null action every action. A pair left with no event is dropped.
     */
    public void removeTargetActionForControlEvents(Object target, SEL action, int controlEvents) {
        for (int i = targetActions.size() - 1; i >= 0; i--) {
            TargetAction row = targetActions.get(i);
            if ((target == null || row.target == target) && (action == null || row.action.equals(action))) {
                row.events &= ~controlEvents;
                if (row.events == 0) {
                    targetActions.remove(i);
                }
            }
        }
    }

    /**
     * The targets in the table, without the null (responder chain) target.
     */
    public NSSet<?> allTargets() {
        Set<Object> targets = new LinkedHashSet<Object>();
        for (TargetAction row : targetActions) {
            if (row.target != null) {
                targets.add(row.target);
            }
        }
        return new NSSet<Object>(targets);
    }

    /**
     * The selector names target gets for controlEvent, or null when it gets none.
     */
    public NSArray<?> actionsForTargetForControlEvent(Object target, int controlEvent) {
        List<NSString> names = new ArrayList<NSString>();
        for (TargetAction row : targetActions) {
            if (row.target == target && (row.events & controlEvent) != 0) {
                names.add(new NSString(row.action.getWrappedName()));
            }
        }
        return names.isEmpty() ? null : new NSArray<NSString>(names);
    }

    /**
     * The union of the events that have an action.
     */
    public int allControlEvents() {
        int events = 0;
        for (TargetAction row : targetActions) {
            events |= row.events;
        }
        return events;
    }

    /**
     * Sends the actions of every pair registered for one of the events in controlEvents, in the
     * order they were added, with no UIEvent.
     */
    public void sendActionsForControlEvents(int controlEvents) {
        sendActionsForControlEventsWithEvent(controlEvents, null);
    }

    protected void sendActionsForControlEventsWithEvent(int controlEvents, UIEvent event) {
        for (TargetAction row : new ArrayList<TargetAction>(targetActions)) {
            if ((row.events & controlEvents) != 0) {
                sendActionToForEvent(row.action, row.target, event);
            }
        }
    }

    /**
     * Calls action on target as UIKit does: with (sender, event), (sender) or no argument, whichever
     * form the target's method takes. A null target sends it to the first responder, from this
     * control up the chain, that has the method. A target without the method throws
     * IllegalArgumentException.
     */
    public void sendActionToForEvent(SEL action, Object target, UIEvent event) {
        Object receiver = target;
        if (receiver == null) {
            for (UIResponder r = this; r != null; r = r.nextResponder()) {
                if (action.respondsTo(r, this, event) || action.respondsTo(r, this) || action.respondsTo(r)) {
                    receiver = r;
                    break;
                }
            }
            if (receiver == null) {
                return;
            }
        }
        if (action.respondsTo(receiver, this, event)) {
            action.invoke(receiver, this, event);
        } else if (action.respondsTo(receiver, this)) {
            action.invoke(receiver, this);
        } else {
            action.invoke(receiver);
        }
    }

    // State

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * A disabled control gets no touches; the wrapped view is disabled with it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (wrappedView != null) {
            wrappedView.setEnabled(enabled);
        }
        stateDidChange();
    }

    /**
     * False: nothing here selects a control.
     */
    public boolean isSelected() {
        return false;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Set while a touch is down inside the control.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        stateDidChange();
    }

    /**
     * The UIControlState bits of the flags: Highlighted 1, Disabled 2; 0 is Normal.
     */
    public int state() {
        int state = UIControlState.UIControlStateNormal.getValue();
        if (highlighted) {
            state |= UIControlState.UIControlStateHighlighted.getValue();
        }
        if (!enabled) {
            state |= UIControlState.UIControlStateDisabled.getValue();
        }
        return state;
    }

    public int getState() {
        return state();
    }

    /**
     * Called after enabled or highlighted changed; nothing by default. A control whose
     * look depends on its state redraws here.
     */
    protected void stateDidChange() {
    }

    /**
     * Centred both ways: nothing here changes the content alignment.
     */
    public UIControlContentVerticalAlignment contentVerticalAlignment() {
        return UIControlContentVerticalAlignment.UIControlContentVerticalAlignmentCenter;
    }

    public UIControlContentHorizontalAlignment contentHorizontalAlignment() {
        return UIControlContentHorizontalAlignment.UIControlContentHorizontalAlignmentCenter;
    }

    // Tracking

    /**
     * Asked when a touch goes down in the control; true tracks it (the default).
     */
    public boolean beginTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
        return true;
    }

    /**
     * Asked as a tracked touch moves; false ends the tracking.
     */
    public boolean continueTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
        return true;
    }

    public void endTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
    }

    public void cancelTrackingWithEvent(UIEvent event) {
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isTouchInside() {
        return touchInside;
    }

    private boolean inside(UITouch touch) {
        CGPoint point = touch.locationInView(this);
        CGRect b = bounds();
        return point.x >= -TOUCH_TOLERANCE && point.y >= -TOUCH_TOLERANCE
                && point.x <= b.size.width + TOUCH_TOLERANCE && point.y <= b.size.height + TOUCH_TOLERANCE;
    }

    private static int bit(UIControlEvents event) {
        return event.getValue();
    }

    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        UITouch touch = touches.anyObject();
        if (!enabled || touch == null) {
            return;
        }
        touchInside = true;
        tracking = beginTrackingWithTouchWithEvent(touch, event);
        setHighlighted(true);
        sendActionsForControlEventsWithEvent(bit(UIControlEvents.UIControlEventTouchDown), event);
    }

    @Override
    public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        UITouch touch = touches.anyObject();
        if (!enabled || touch == null) {
            return;
        }
        boolean wasInside = touchInside;
        touchInside = inside(touch);
        setHighlighted(touchInside);
        if (tracking) {
            tracking = continueTrackingWithTouchWithEvent(touch, event);
        }
        int events = bit(touchInside ? UIControlEvents.UIControlEventTouchDragInside
                : UIControlEvents.UIControlEventTouchDragOutside);
        if (touchInside != wasInside) {
            events |= bit(touchInside ? UIControlEvents.UIControlEventTouchDragEnter
                    : UIControlEvents.UIControlEventTouchDragExit);
        }
        sendActionsForControlEventsWithEvent(events, event);
    }

    @Override
    public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        UITouch touch = touches.anyObject();
        if (!enabled || touch == null) {
            return;
        }
        touchInside = inside(touch);
        if (tracking) {
            endTrackingWithTouchWithEvent(touch, event);
        }
        tracking = false;
        setHighlighted(false);
        sendActionsForControlEventsWithEvent(bit(touchInside ? UIControlEvents.UIControlEventTouchUpInside
                : UIControlEvents.UIControlEventTouchUpOutside), event);
    }

    @Override
    public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (tracking) {
            cancelTrackingWithEvent(event);
        }
        tracking = false;
        touchInside = false;
        setHighlighted(false);
        sendActionsForControlEventsWithEvent(bit(UIControlEvents.UIControlEventTouchCancel), event);
    }
}
