package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSObject;

/**
 * One finger on the screen during one event: where it is and was, in points of the view it touches
 * (or of the window when it has no view).
 */
public class UITouch extends NSObject {

    private final float x;
    private final float y;
    private final float previousX;
    private final float previousY;
    private UIView view;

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
}
