package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSObject;

import java.util.ArrayList;

/**
 * One finger on the screen during one event: where it is and was, in points of the view it touches
 * (or of the window when it has no view), and in which phase of its life it is.
 */
public class UITouch extends NSObject {

    /**
     * The stage of a touch. getValue is the ordinal, the UIKit number.
     */
    public enum UITouchPhase {
        UITouchPhaseBegan, UITouchPhaseMoved, UITouchPhaseStationary, UITouchPhaseEnded, UITouchPhaseCancelled;

        public int getValue() {
            return ordinal();
        }
    }

    private final float x;
    private final float y;
    private final float previousX;
    private final float previousY;
    private UIView view;
    private UITouchPhase phase = UITouchPhase.UITouchPhaseStationary;
    private int tapCount = 1;
    private double timestamp;

    /**
     * A touch at (x, y) that was at (previousX, previousY) at the event before, in view's points.
     */
    public UITouch(float x, float y, float previousX, float previousY, UIView view) {
        super();
        this.x = x;
        this.y = y;
        this.previousX = previousX;
        this.previousY = previousY;
        this.view = view;
    }

    public UITouch(float x, float y, float previousX, float previousY, UIView view, UITouchPhase phase,
            double timestamp) {
        this(x, y, previousX, previousY, view);
        this.phase = phase;
        this.timestamp = timestamp;
    }

    /**
     * Where the touch is, in view's space; null stands for the touch's own view (or window).
     */
    public CGPoint locationInView(UIView view) {
        return convert(new CGPoint(x, y), view);
    }

    public CGPoint previousLocationInView(UIView view) {
        return convert(new CGPoint(previousX, previousY), view);
    }

    private CGPoint convert(CGPoint point, UIView target) {
        if (target == null || target == this.view || this.view == null) {
            return point;
        }
        return this.view.convertPointToView(point, target);
    }

    public UIView view() {
        return view;
    }

    public void setView(UIView view) {
        this.view = view;
    }

    public UIWindow window() {
        return view == null ? null : view.window();
    }

    public UITouchPhase phase() {
        return phase;
    }

    public void setPhase(UITouchPhase phase) {
        this.phase = phase;
    }

    public int tapCount() {
        return tapCount;
    }

    public void setTapCount(int tapCount) {
        this.tapCount = tapCount;
    }

    /**
     * Seconds since the system started, as the event's.
     */
    public double timestamp() {
        return timestamp;
    }

    /**
     * The recognizers of the touched view and of the views it lies in.
     */
    public NSArray<UIGestureRecognizer> gestureRecognizers() {
        ArrayList<UIGestureRecognizer> recognizers = new ArrayList<UIGestureRecognizer>();
        for (UIView v = view; v != null; v = v.superview()) {
            recognizers.addAll(v.gestureRecognizers().getWrappedList());
        }
        return new NSArray<UIGestureRecognizer>(recognizers);
    }
}
