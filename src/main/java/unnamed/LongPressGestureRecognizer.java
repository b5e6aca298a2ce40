package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;

/**
 * Recognizes a long press: numberOfTouchesRequired fingers held down for minimumPressDuration
 * seconds, after numberOfTapsRequired quick taps, without moving more than allowableMovement
 * points. The gesture is continuous: it begins when the time is up, changes as the fingers move,
 * and ends when they lift; moving too far or lifting early fails it. The view hands over its
 * MotionEvents through onTouch; locations are in points of the view.
 */
public abstract class LongPressGestureRecognizer extends UIGestureRecognizer {

    /**
     * The float literal is widened to double. 0.5 is exactly representable, so the stored value is
     * 0.5.
     */
    double minimumPressDuration = .5f;
    float allowableMovement = 10f;
    int numberOfTapsRequired = 0;
    int numberOfTouchesRequired = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable pressTimer = new Runnable() {
        @Override
        public void run() {
            if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                setState(UIGestureRecognizerState.UIGestureRecognizerStateBegan);
            }
        }
    };

    private UIGestureRecognizer requiredToFail;

    private float startX;
    private float startY;
    private float[] touchX = new float[0];
    private float[] touchY = new float[0];
    private int tapsSoFar;
    private long downTime;

    public LongPressGestureRecognizer() {
    	super();
    }
    
    public LongPressGestureRecognizer(Context context) {
    	super(context);
    }


    /**
     * Returns nothing. Within the package the setting can only be read through the field itself.
     * The same holds for the other no-argument methods named after settings.
     */
    public void allowableMovement(){

    }


    @Override
    public void addTargetAction(Object trg, SEL action) {
        addTargetActionPair(trg, action);
    }

    @Override
    public boolean canBePreventedByGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }

    @Override
    public boolean canPreventGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }

    @Override
    public void ignoreTouchForEvent(UITouch touch, UIEvent event) {

    }

    @Override
    public UIGestureRecognizer initWithTargetAction(Object target, SEL action) {
        // Adds the pair and returns this recognizer, so calls can be chained.
        addTargetAction(target, action);
        return this;
    }

    /**
     * The middle of the touches, in view's space (the recognizer's view's when null); null before
     * any touch.
     */
    @Override
    public CGPoint locationInView(UIView view) {
        if (touchX.length == 0) {
            return null;
        }
        float x = 0;
        float y = 0;
        for (int i = 0; i < touchX.length; i++) {
            x += touchX[i];
            y += touchY[i];
        }
        return inView(new CGPoint(x / touchX.length, y / touchY.length), view);
    }

    /**
     * Where touch touchIndex is, in view's space; an index past the touches gives null.
     */
    @Override
    public CGPoint locationOfTouchInView(long touchIndex, UIView view) {
        if (touchIndex < 0 || touchIndex >= touchX.length) {
            return null;
        }
        return inView(new CGPoint(touchX[(int) touchIndex], touchY[(int) touchIndex]), view);
    }

    private CGPoint inView(CGPoint point, UIView view) {
        if (view == null || view == view() || view() == null) {
            return point;
        }
        return view().convertPointToView(point, view);
    }


    public void minimumPressDuration(){

    }


    public void numberOfTapsRequired(){


    }


    @Override
    public long numberOfTouches() {
        return touchX.length;
    }


    public void numberOfTouchesRequired(){
    }


    /**
     * Moves the gesture on by one MotionEvent of the view. Returns true while the long press is
     * recognized (began or changed, and for the event that ends it).
     */
    @Override
    public boolean onTouch(UIView v, MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isFinished()) {
            reset();
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            int count = action == MotionEvent.ACTION_POINTER_UP ? event.getPointerCount() - 1 : event.getPointerCount();
            touchX = new float[count];
            touchY = new float[count];
            for (int i = 0, j = 0; i < event.getPointerCount() && j < count; i++) {
                if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
                    continue;
                }
                touchX[j] = event.getX(i) / density;
                touchY[j] = event.getY(i) / density;
                j++;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (action == MotionEvent.ACTION_DOWN) {
                    startX = event.getX() / density;
                    startY = event.getY() / density;
                    downTime = event.getEventTime();
                }
                if (state() != UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                    break;
                }
                handler.removeCallbacks(pressTimer);
                if (event.getPointerCount() > numberOfTouchesRequired) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                } else if (event.getPointerCount() == numberOfTouchesRequired && tapsSoFar == numberOfTapsRequired) {
                    handler.postDelayed(pressTimer, Math.round(minimumPressDuration * 1000));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() / density - startX;
                float dy = event.getY() / density - startY;
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateChanged);
                } else if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                        && Math.hypot(dx, dy) > allowableMovement) {
                    fail();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(pressTimer);
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateEnded);
                    return true;
                }
                if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                    boolean quickTap = action == MotionEvent.ACTION_UP
                            && event.getEventTime() - downTime < Math.round(minimumPressDuration * 1000);
                    if (quickTap && tapsSoFar < numberOfTapsRequired) {
                        tapsSoFar++;
                    } else {
                        fail();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(pressTimer);
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateCancelled);
                } else {
                    fail();
                }
                break;
            default:
                break;
        }
        return isInGesture();
    }

    private boolean isFinished() {
        UIGestureRecognizerState current = state();
        return current == UIGestureRecognizerState.UIGestureRecognizerStateEnded
                || current == UIGestureRecognizerState.UIGestureRecognizerStateCancelled
                || current == UIGestureRecognizerState.UIGestureRecognizerStateFailed
                || current == UIGestureRecognizerState.UIGestureRecognizerStateRecognized;
    }

    private void fail() {
        handler.removeCallbacks(pressTimer);
        setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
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
     * Forgets the touches and taps and goes back to the possible state.
     */
    @Override
    public void reset() {
        handler.removeCallbacks(pressTimer);
        touchX = new float[0];
        touchY = new float[0];
        tapsSoFar = 0;
        resetState();
    }

    /**
     * The setters store values without any range check, so zero and negative values are kept.
     */
    public void setAllowableMovement(float maxDistance) {
        allowableMovement = maxDistance;
    }


    public void setMinimumPressDuration(double minimumPressDuration) {
        this.minimumPressDuration = minimumPressDuration;
    }


    public void setNumberOfTapsRequired(int numberOfTapsRequired) {
        this.numberOfTapsRequired = numberOfTapsRequired;
    }


    public void setNumberOfTouchesRequired(int numberOfTouchesRequired) {
        this.numberOfTouchesRequired = numberOfTouchesRequired;
    }

    @Override
    public boolean shouldBeRequiredToFailByGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return false;
    }

    @Override
    public boolean shouldRequireFailureOfGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return false;
    }

    /**
     * The touches callbacks read the event's MotionEvent, as onTouch does; an event made without
     * one is ignored.
     */
    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesCancelledWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesEndedWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    @Override
    public void touchesMovedWithEvent(NSSet<?> touches, UIEvent event) {
        touchesWithEvent(event);
    }

    private void touchesWithEvent(UIEvent event) {
        if (event != null && event.getWrappedMotionEvent() != null) {
            onTouch(view(), event.getWrappedMotionEvent());
        }
    }





}
