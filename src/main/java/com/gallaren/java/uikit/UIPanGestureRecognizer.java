package com.gallaren.java.uikit;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;

import unnamed.TouchTrackingGestureRecognizer;

/**
 * Recognizes a drag: fingers whose middle moves more than 10 points from where they went down. The
 * gesture begins then, changes with each move and ends when the fingers lift.
 */
public class UIPanGestureRecognizer extends TouchTrackingGestureRecognizer {

    /**
     * How far, in points, the fingers move before a pan begins.
     */
    static final float HYSTERESIS = 10f;

    private CGPoint start;
    private CGPoint translation = new CGPoint(0, 0);
    private int lastCount;

    public UIPanGestureRecognizer(Context context) {
        super(context);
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
        CGPoint now = centroid();
        int count = touchX.length;
        if (count != lastCount && now != null) {
            // A finger came or went: the middle jumps, so measure on from the new middle.
            if (start != null) {
                start = new CGPoint(now.x - translation.x, now.y - translation.y);
            }
            lastCount = count;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                start = now;
                lastCount = count;
                break;
            case MotionEvent.ACTION_MOVE:
                if (now == null) {
                    break;
                }
                if (start == null) {
                    // The first touch went elsewhere: the drag counts from here.
                    start = now;
                    break;
                }
                translation = new CGPoint(now.x - start.x, now.y - start.y);
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateChanged);
                } else if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                        && Math.hypot(translation.x, translation.y) > HYSTERESIS) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateBegan);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateEnded);
                    return true;
                }
                if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateCancelled);
                } else {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                }
                break;
            default:
                break;
        }
        return isInGesture();
    }

    /**
     * Also zeroes the translation.
     */
    @Override
    public void reset() {
        super.reset();
        start = null;
        lastCount = 0;
        translation = new CGPoint(0, 0);
    }
}
