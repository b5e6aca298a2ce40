package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIGestureRecognizerDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The state and settings every gesture recognizer shares: delegate, view, enabled flag, touch
 * delivery flags, the current state and the target-action pairs. A concrete recognizer reads its
 * touches and moves the state with setState, which asks the delegate before a gesture begins and
 * sends the actions for every state a gesture reports (began, changed, ended, cancelled).
 */
public abstract class UIGestureRecognizerAdapter extends NSObject {

    /**
     * A target and the selector sent to it.
     */
    private static final class TargetAction {
        final Object target;
        final SEL action;

        TargetAction(Object target, SEL action) {
            this.target = target;
            this.action = action;
        }
    }

    private Context context;

    private UIGestureRecognizerDelegate delegate;

    private UIView view;

    private boolean enabled = true;

    private boolean cancelsTouchesInView = true;

    private boolean delaysTouchesBegan;

    private boolean delaysTouchesEnded = true;

    private UIGestureRecognizer.UIGestureRecognizerState state =
            UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStatePossible;

    private final List<TargetAction> targetActions = new ArrayList<TargetAction>();

    public UIGestureRecognizerAdapter() {
        super();
    }

    public UIGestureRecognizerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public boolean cancelsTouchesInView() {
        return cancelsTouchesInView;
    }

    public boolean delaysTouchesBegan() {
        return delaysTouchesBegan;
    }

    public boolean delaysTouchesEnded() {
        return delaysTouchesEnded;
    }

    public UIGestureRecognizerDelegate delegate() {
        return delegate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCancelsTouchesInView(boolean cancelsTouchesInView) {
        this.cancelsTouchesInView = cancelsTouchesInView;
    }

    public void setDelaysTouchesBegan(boolean delaysTouchesBegan) {
        this.delaysTouchesBegan = delaysTouchesBegan;
    }

    public void setDelaysTouchesEnded(boolean delaysTouchesEnded) {
        this.delaysTouchesEnded = delaysTouchesEnded;
    }

    public void setDelegate(UIGestureRecognizerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Disabling a recognizer in the middle of a gesture cancels it (or fails it before it began).
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            if (isInGesture()) {
                setState(UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateCancelled);
            }
            reset();
        }
    }

    public UIView view() {
        return view;
    }

    public UIView getView() {
        return view;
    }

    /**
     * The view the recognizer is attached to; UIView.addGestureRecognizer sets it.
     */
    public void setView(UIView view) {
        this.view = view;
    }

    public UIGestureRecognizer.UIGestureRecognizerState state() {
        return state;
    }

    /**
     * Moves the recognizer to newState. Leaving the possible state for began or recognized first
     * asks the delegate's gestureRecognizerShouldBegin; a no makes it failed instead. The targets
     * then get their actions for began, changed, ended (recognized) and cancelled.
     */
    public void setState(UIGestureRecognizer.UIGestureRecognizerState newState) {
        boolean starting = state == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStatePossible
                && (newState == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateBegan
                || newState == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateRecognized
                || newState == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateEnded);
        if (starting && delegate != null && !delegate.gestureRecognizerShouldBegin((UIGestureRecognizer) this)) {
            state = UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateFailed;
            return;
        }
        state = newState;
        if (newState != UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStatePossible
                && newState != UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateFailed) {
            sendActions();
        }
    }

    /**
     * Back to the possible state without telling the targets, as after a gesture is over.
     */
    protected void resetState() {
        state = UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStatePossible;
    }

    /**
     * Whether a gesture has begun and not yet ended.
     */
    protected boolean isInGesture() {
        return state == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateBegan
                || state == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateChanged;
    }

    /**
     * Adds a target-action pair; the same pair is kept once.
     */
    protected void addTargetActionPair(Object target, SEL action) {
        for (TargetAction pair : targetActions) {
            if (pair.target == target && pair.action.equals(action)) {
                return;
            }
        }
        targetActions.add(new TargetAction(target, action));
    }

    /**
     * Removes the pairs of target (every target when null) with action (every action when null).
     */
    protected void removeTargetActionPair(Object target, SEL action) {
        for (int i = targetActions.size() - 1; i >= 0; i--) {
            TargetAction pair = targetActions.get(i);
            if ((target == null || pair.target == target) && (action == null || pair.action.equals(action))) {
                targetActions.remove(i);
            }
        }
    }

    /**
     * Sends each action to its target: with the recognizer as argument when the target's method
     * takes one, without otherwise.
     */
    protected void sendActions() {
        for (TargetAction pair : new ArrayList<TargetAction>(targetActions)) {
            if (pair.action.respondsTo(pair.target, this)) {
                pair.action.invoke(pair.target, this);
            } else {
                pair.action.invoke(pair.target);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract long numberOfTouches();

    public abstract CGPoint locationOfTouchInView(long touchIndex, UIView view);

    public abstract CGPoint locationInView(UIView view);

    public abstract void ignoreTouchForEvent(UITouch touch, UIEvent event);

    public abstract boolean canPreventGestureRecognizer(UIGestureRecognizer preventedGestureRecognizer);

    public abstract boolean canBePreventedByGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer);

    public abstract boolean shouldRequireFailureOfGestureRecognizer(UIGestureRecognizer otherGestureRecognizer);

    public abstract boolean shouldBeRequiredToFailByGestureRecognizer(UIGestureRecognizer otherGestureRecognizer);

    public abstract UIGestureRecognizer initWithTargetAction(Object target, SEL action);

    public abstract void addTargetAction(Object target, SEL action);

    public abstract void removeTargetAction(Object target, SEL action);

    public abstract void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event);

    public abstract void touchesMovedWithEvent(NSSet<?> touches, UIEvent event);

    public abstract void touchesEndedWithEvent(NSSet<?> touches, UIEvent event);

    public abstract void touchesCancelledWithEvent(NSSet<?> touches, UIEvent event);

    /**
     * Clears what the recognizer tracked of a gesture and goes back to the possible state.
     */
    public abstract void reset();

    /**
     * Reads one MotionEvent of the view; returns whether the recognizer took it for a gesture.
     */
    public abstract boolean onTouch(UIView v, MotionEvent event);

    public abstract void requireGestureRecognizerToFail(UIGestureRecognizer otherGestureRecognizer);
}
