/*
 * Turns each touch event into pinch states: onTouch first updates the tracked touches through
 * track, then compares span, the distance between the first two, with startSpan, taken when the
 * second finger came down. A down after a finished gesture calls reset first, so each pinch starts
 * at scale 1 with no start span.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.MotionEvent;

import unnamed.TouchTrackingGestureRecognizer;

/**
 * Recognizes two fingers moving apart or together. The gesture begins when their distance has
 * changed by more than 5 points, changes with each move and ends when fewer than two fingers are
 * left. scale is their distance now over their distance when the second finger went down.
 */
public class UIPinchGestureRecognizer extends TouchTrackingGestureRecognizer {

    /**
     * How far, in points, the span must change before Possible becomes Began; smaller changes
     * still update scale.
     */
    static final float HYSTERESIS = 5f;

    /**
     * 0 means no two-finger start yet; it is set once per gesture, so a third finger does not move
     * it.
     */
    private float startSpan;
    private float scale = 1f;

    public UIPinchGestureRecognizer(Context context) {
        super(context);
    }

    public float scale() {
        return scale;
    }

    /**
     * Reads only the first two touches, so callers check that at least two are tracked.
     */
    private float span() {
        return (float) Math.hypot(touchX[1] - touchX[0], touchY[1] - touchY[0]);
    }

    @Override
    public boolean onTouch(UIView v, MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isFinished()) {
            reset();
        }
        track(event);
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchX.length == 2 && startSpan == 0) {
                    startSpan = span();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchX.length < 2 || startSpan <= 0) {
                    break;
                }
                // Example: a start span of 100 and a span now of 150 give scale 1.5, and since 50
                // > 5 a Possible pinch begins.
                scale = span() / startSpan;
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateChanged);
                } else if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                        && Math.abs(span() - startSpan) > HYSTERESIS) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateBegan);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (touchX.length < 2) {
                    if (isInGesture()) {
                        setState(UIGestureRecognizerState.UIGestureRecognizerStateEnded);
                        return true;
                    }
                    // A pointer up that leaves one finger does not fail a Possible pinch; only the
                    // last finger lifting does.
                    if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                            && action == MotionEvent.ACTION_UP) {
                        setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel before Began fails the pinch rather than cancelling it.
                setState(isInGesture() ? UIGestureRecognizerState.UIGestureRecognizerStateCancelled
                        : UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                break;
            default:
                break;
        }
        return isInGesture();
    }

    /**
     * Also sets the scale back to 1.
     */
    @Override
    public void reset() {
        super.reset();
        startSpan = 0;
        scale = 1f;
    }
}
