/*
 * Drives the long-press state machine from the view's MotionEvents. Down events arm a timer on a
 * main-thread Handler, and if it fires while the state is still Possible, the press begins. Moves
 * past the allowed distance, extra fingers, slow or early lifts and cancels fail a press that is
 * still Possible. A press that has begun reports Changed on each move, then Ended on a lift or
 * Cancelled on a cancel. Quick taps before the press are counted until numberOfTapsRequired is
 * reached; reset clears them and the timer, and also runs on the first down after a finished
 * gesture.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UIView;

/**
 * Recognizes a long press: numberOfTouchesRequired fingers held down for minimumPressDuration
 * seconds, after numberOfTapsRequired quick taps, without moving more than allowableMovement
 * points. The gesture is continuous: it begins when the time is up, changes as the fingers move,
 * and ends when they lift; moving too far or lifting early fails it. The view hands over its
 * MotionEvents through onTouch; the touches, their locations (the last ones after the fingers
 * lift), the targets and the recognizer that must fail first are TouchTrackingGestureRecognizer's.
 */
public abstract class LongPressGestureRecognizer extends TouchTrackingGestureRecognizer {

    /**
     * In seconds; turned into milliseconds as Math.round(0.5 * 1000) = 500.
     */
    double minimumPressDuration = .5f;
    /**
     * In points (pixels divided by density), measured from where the first finger went down.
     */
    float allowableMovement = 10f;
    /**
     * 0 asks for a plain press; 1 asks for one quick tap, then a press.
     */
    int numberOfTapsRequired = 0;
    int numberOfTouchesRequired = 1;

    /**
     * Runs pressTimer on the main thread, so the Began transition happens there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The state check keeps a late timer from reviving a press that has already failed or ended.
     */
    private final Runnable pressTimer = new Runnable() {
        @Override
        public void run() {
            if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                setState(UIGestureRecognizerState.UIGestureRecognizerStateBegan);
            }
        }
    };

    /**
     * Origin of the first finger in points, set only on ACTION_DOWN.
     */
    private float startX;
    private float startY;
    /**
     * Quick taps counted since the last reset.
     */
    private int tapsSoFar;
    /**
     * Event time in milliseconds of the last ACTION_DOWN; the quick-tap test compares the lift
     * time against it.
     */
    private long downTime;

    public LongPressGestureRecognizer() {
    	super();
    }
    
    public LongPressGestureRecognizer(Context context) {
    	super(context);
    }


    public void allowableMovement(){

    }

    @Override
    public boolean canBePreventedByGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }

    @Override
    public boolean canPreventGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }


    public void minimumPressDuration(){

    }


    public void numberOfTapsRequired(){


    }


    public void numberOfTouchesRequired(){
    }


    /**
     * Moves the gesture on by one MotionEvent of the view. Returns true while the long press is
     * recognized (began or changed, and for the event that ends it).
     */
    @Override
    public boolean onTouch(UIView v, MotionEvent event) {
        // A disabled recognizer neither changes state nor claims the event.
        if (!isEnabled()) {
            return false;
        }
        // Pixels from MotionEvent are divided by this to get points.
        float density = density();
        int action = event.getActionMasked();
        // A new touch sequence after a finished gesture starts from a clean state.
        if (action == MotionEvent.ACTION_DOWN && isFinished()) {
            reset();
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            track(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first finger sets the origin and time; later fingers are judged against
                // them.
                if (action == MotionEvent.ACTION_DOWN) {
                    startX = event.getX() / density;
                    startY = event.getY() / density;
                    downTime = event.getEventTime();
                }
                // Once the press has begun or failed, more fingers change nothing.
                if (state() != UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                    break;
                }
                // Each new finger restarts the timer, so the duration counts from the last finger
                // down. For example, with 2 touches required, the first down starts no timer, and
                // the second down posts one for 500 ms.
                handler.removeCallbacks(pressTimer);
                // More fingers than required fail the press at once.
                if (event.getPointerCount() > numberOfTouchesRequired) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                } else if (event.getPointerCount() == numberOfTouchesRequired && tapsSoFar == numberOfTapsRequired) {
                    handler.postDelayed(pressTimer, Math.round(minimumPressDuration * 1000));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the first pointer's position. For example, at density 2 a move of 30 px
                // right is 15 points, more than 10, so a press still Possible fails.
                float dx = event.getX() / density - startX;
                float dy = event.getY() / density - startY;
                // Once begun, every move reports Changed, however far the fingers go.
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateChanged);
                } else if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                        && Math.hypot(dx, dy) > allowableMovement) {
                    fail();
                }
                break;
            // Any finger lifting ends a press that has begun.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(pressTimer);
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateEnded);
                    return true;
                }
                // A lift while Possible counts as a tap only for the last finger (ACTION_UP) and
                // only if it came sooner than the duration; for example, down at 1000 ms and up at
                // 1300 ms is 300 < 500, so it is quick.
                if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                    boolean quickTap = action == MotionEvent.ACTION_UP
                            && event.getEventTime() - downTime < Math.round(minimumPressDuration * 1000);
                    // A slow lift, a lift of one of several fingers, or a tap beyond the required
                    // count fails the press.
                    if (quickTap && tapsSoFar < numberOfTapsRequired) {
                        tapsSoFar++;
                    } else {
                        fail();
                    }
                }
                break;
            // The system took the touches away: a press that has begun is Cancelled, one still
            // Possible fails.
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
        // True while the press is Began or Changed.
        return isInGesture();
    }

    private void fail() {
        handler.removeCallbacks(pressTimer);
        setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
    }

    /**
     * Also forgets the taps and stops the press timer.
     */
    @Override
    public void reset() {
        handler.removeCallbacks(pressTimer);
        tapsSoFar = 0;
        super.reset();
    }

    /**
     * In points, compared with the straight-line distance from the first down.
     */
    public void setAllowableMovement(float maxDistance) {
        allowableMovement = maxDistance;
    }


    /**
     * In seconds.
     */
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
}
