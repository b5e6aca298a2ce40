package com.gallaren.java.uikit;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;

import unnamed.TouchTrackingGestureRecognizer;

/**
 * Recognizes a drag: between minimumNumberOfTouches and maximumNumberOfTouches fingers moving more
 * than 10 points from where they went down. The gesture begins then, changes with each move and
 * ends when the fingers lift. translationInView is how far the fingers' middle has moved since
 * the gesture began (or since setTranslationInView), velocityInView its speed in points per
 * second over the last move.
 */
public class UIPanGestureRecognizer extends TouchTrackingGestureRecognizer {

    /**
     * How far, in points, the fingers move before a pan begins.
     */
    static final float HYSTERESIS = 10f;

    int minimumNumberOfTouches = 1;
    int maximumNumberOfTouches = Integer.MAX_VALUE;

    private CGPoint start;
    private CGPoint translation = new CGPoint(0, 0);
    private CGPoint velocity = new CGPoint(0, 0);
    private CGPoint last;
    private long lastTime;
    private int lastCount;

    public UIPanGestureRecognizer() {
        super();
    }

    public UIPanGestureRecognizer(Context context) {
        super(context);
    }

    public int minimumNumberOfTouches() {
        return minimumNumberOfTouches;
    }

    public void setMinimumNumberOfTouches(int minimumNumberOfTouches) {
        this.minimumNumberOfTouches = minimumNumberOfTouches;
    }

    public int maximumNumberOfTouches() {
        return maximumNumberOfTouches;
    }

    public void setMaximumNumberOfTouches(int maximumNumberOfTouches) {
        this.maximumNumberOfTouches = maximumNumberOfTouches;
    }

    /**
     * The translation in the recognizer's view's points; view does not change it (a translation
     * is the same in any view that is not scaled).
     */
    public CGPoint translationInView(UIView view) {
        return new CGPoint(translation.x, translation.y);
    }

    /**
     * Makes the current translation read as translation, so later moves add to it.
     */
    public void setTranslationInView(CGPoint translation, UIView view) {
        this.translation = new CGPoint(translation.x, translation.y);
    }

    public CGPoint velocityInView(UIView view) {
        return new CGPoint(velocity.x, velocity.y);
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
            last = now;
            lastCount = count;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                start = now;
                last = now;
                lastTime = event.getEventTime();
                lastCount = count;
                break;
            case MotionEvent.ACTION_MOVE:
                if (now == null) {
                    break;
                }
                if (start == null) {
                    // The first touch went elsewhere: the drag counts from here.
                    start = now;
                    last = now;
                    lastTime = event.getEventTime();
                    break;
                }
                long dt = event.getEventTime() - lastTime;
                if (dt > 0) {
                    velocity = new CGPoint((now.x - last.x) * 1000f / dt, (now.y - last.y) * 1000f / dt);
                }
                last = now;
                lastTime = event.getEventTime();
                translation = new CGPoint(now.x - start.x, now.y - start.y);
                if (isInGesture()) {
                    setState(UIGestureRecognizerState.UIGestureRecognizerStateChanged);
                } else if (state() == UIGestureRecognizerState.UIGestureRecognizerStatePossible
                        && Math.hypot(translation.x, translation.y) > HYSTERESIS) {
                    if (count < minimumNumberOfTouches || count > maximumNumberOfTouches) {
                        setState(UIGestureRecognizerState.UIGestureRecognizerStateFailed);
                    } else {
                        setState(UIGestureRecognizerState.UIGestureRecognizerStateBegan);
                    }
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
     * Also zeroes the translation and velocity.
     */
    @Override
    public void reset() {
        super.reset();
        start = null;
        last = null;
        lastCount = 0;
        translation = new CGPoint(0, 0);
        velocity = new CGPoint(0, 0);
    }
}
