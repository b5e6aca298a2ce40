package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;

/**
 * What the pan, pinch and long-press recognizers share: the fingers down, in points of the view, read from
 * each MotionEvent by track; target-action pairs; a recognizer that must fail first; touches
 * callbacks that read their event's MotionEvent as onTouch does. A subclass moves the state from
 * the tracked touches in onTouch.
 */
public abstract class TouchTrackingGestureRecognizer extends UIGestureRecognizer {

    protected float[] touchX = new float[0];
    protected float[] touchY = new float[0];

    private UIGestureRecognizer requiredToFail;

    public TouchTrackingGestureRecognizer() {
        super();
    }

    public TouchTrackingGestureRecognizer(Context context) {
        super(context);
    }

    protected static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Reads the fingers still down after event (a finger lifting while others stay is left out;
     * the last one, lifting with UP, stays where it lifted, so the end has its location; after
     * CANCEL none).
     */
    protected void track(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            touchX = new float[0];
            touchY = new float[0];
            return;
        }
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP;
        int count = lifting ? event.getPointerCount() - 1 : event.getPointerCount();
        float density = density();
        touchX = new float[count];
        touchY = new float[count];
        for (int i = 0, j = 0; i < event.getPointerCount() && j < count; i++) {
            if (lifting && i == event.getActionIndex()) {
                continue;
            }
            touchX[j] = event.getX(i) / density;
            touchY[j] = event.getY(i) / density;
            j++;
        }
    }

    /**
     * The middle of the fingers down, in the view's points; null with none.
     */
    protected CGPoint centroid() {
        if (touchX.length == 0) {
            return null;
        }
        float x = 0;
        float y = 0;
        for (int i = 0; i < touchX.length; i++) {
            x += touchX[i];
            y += touchY[i];
        }
        return new CGPoint(x / touchX.length, y / touchX.length);
    }

    /**
     * Whether a gesture is over (ended, recognized, cancelled, failed), so a new touch starts
     * afresh.
     */
    protected boolean isFinished() {
        UIGestureRecognizerState current = state();
        return current == UIGestureRecognizerState.UIGestureRecognizerStateEnded
                || current == UIGestureRecognizerState.UIGestureRecognizerStateRecognized
                || current == UIGestureRecognizerState.UIGestureRecognizerStateCancelled
                || current == UIGestureRecognizerState.UIGestureRecognizerStateFailed;
    }

    protected CGPoint inView(CGPoint point, UIView view) {
        if (point == null || view == null || view == view() || view() == null) {
            return point;
        }
        return view().convertPointToView(point, view);
    }

    @Override
    public CGPoint locationInView(UIView view) {
        return inView(centroid(), view);
    }

    @Override
    public CGPoint locationOfTouchInView(long touchIndex, UIView view) {
        if (touchIndex < 0 || touchIndex >= touchX.length) {
            return null;
        }
        return inView(new CGPoint(touchX[(int) touchIndex], touchY[(int) touchIndex]), view);
    }

    @Override
    public long numberOfTouches() {
        return touchX.length;
    }

    @Override
    public void ignoreTouchForEvent(UITouch touch, UIEvent event) {
    }

    @Override
    public boolean canPreventGestureRecognizer(UIGestureRecognizer preventedGestureRecognizer) {
        return true;
    }

    @Override
    public boolean canBePreventedByGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return true;
    }

    @Override
    public boolean shouldRequireFailureOfGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return otherGestureRecognizer != null && otherGestureRecognizer == requiredToFail;
    }

    @Override
    public boolean shouldBeRequiredToFailByGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return false;
    }

    @Override
    public UIGestureRecognizer initWithTargetAction(Object target, SEL action) {
        addTargetAction(target, action);
        return this;
    }

    @Override
    public void addTargetAction(Object target, SEL action) {
        addTargetActionPair(target, action);
    }

    @Override
    public void removeTargetAction(Object target, SEL action) {
        removeTargetActionPair(target, action);
    }

    /**
     * This recognizer begins only if other has not recognized its gesture by then.
     */
    @Override
    public void requireGestureRecognizerToFail(UIGestureRecognizer otherGestureRecognizer) {
        requiredToFail = otherGestureRecognizer;
    }

    @Override
    public void setState(UIGestureRecognizerState newState) {
        if (newState == UIGestureRecognizerState.UIGestureRecognizerStateBegan && requiredToFail != null) {
            UIGestureRecognizerState other = requiredToFail.state();
            if (other != UIGestureRecognizerState.UIGestureRecognizerStatePossible
                    && other != UIGestureRecognizerState.UIGestureRecognizerStateFailed) {
                super.setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                return;
            }
        }
        super.setState(newState);
    }

    /**
     * Forgets the touches and goes back to the possible state.
     */
    @Override
    public void reset() {
        touchX = new float[0];
        touchY = new float[0];
        resetState();
    }

    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesMovedWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesEndedWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesCancelledWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    private void touchesWithEvent(UIEvent event) {
        if (event != null && event.getWrappedMotionEvent() != null) {
            onTouch(view(), event.getWrappedMotionEvent());
        }
    }
}
