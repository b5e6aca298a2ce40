package com.gallaren.java.coregraphics;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A rectangle: the origin is its top-left corner (y grows downwards, as on Android and in UIKit)
 * and the size its width and height, in points. The fields are public and mutable.
 */
public class CGRect {

    public CGPoint origin;

    public CGSize size;

    public CGRect() {
        this(0, 0, 0, 0);
    }

    public CGRect(float x, float y, float width, float height) {
        this(new CGPoint(x, y), new CGSize(width, height));
    }

    public CGRect(CGPoint origin, CGSize size) {
        this.origin = origin;
        this.size = size;
    }

    public static CGRect CGRectMake(float x, float y, float width, float height) {
        return new CGRect(x, y, width, height);
    }

    /**
     * The Android Rect with the same edges, each rounded to the nearest pixel.
     */
    public static Rect convertCGRectToRect(CGRect rect) {
        return new Rect(Math.round(CGRectGetMinX(rect)), Math.round(CGRectGetMinY(rect)),
                Math.round(CGRectGetMaxX(rect)), Math.round(CGRectGetMaxY(rect)));
    }

    public static CGRect convertRectToCGRect(Rect rect) {
        return new CGRect(rect.left, rect.top, rect.width(), rect.height());
    }

    public static CGRect convertRectFToCGRect(RectF rect) {
        return new CGRect(rect.left, rect.top, rect.width(), rect.height());
    }

    public static float CGRectGetMinX(CGRect rect) {
        return Math.min(rect.origin.x, rect.origin.x + rect.size.width);
    }

    public static float CGRectGetMinY(CGRect rect) {
        return Math.min(rect.origin.y, rect.origin.y + rect.size.height);
    }

    public static float CGRectGetMaxX(CGRect rect) {
        return Math.max(rect.origin.x, rect.origin.x + rect.size.width);
    }

    public static float CGRectGetMaxY(CGRect rect) {
        return Math.max(rect.origin.y, rect.origin.y + rect.size.height);
    }

    /**
     * True when the point lies inside; the left and top edges count as inside, the right and
     * bottom edges do not.
     */
    public static boolean containsPoint(CGRect rect, CGPoint point) {
        return point.x >= CGRectGetMinX(rect) && point.x < CGRectGetMaxX(rect)
                && point.y >= CGRectGetMinY(rect) && point.y < CGRectGetMaxY(rect);
    }

    /**
     * The overlap of the two; rectangles that do not overlap give CGRectZero's value.
     */
    public static CGRect CGRectIntersection(CGRect rect1, CGRect rect2) {
        float left = Math.max(CGRectGetMinX(rect1), CGRectGetMinX(rect2));
        float top = Math.max(CGRectGetMinY(rect1), CGRectGetMinY(rect2));
        float right = Math.min(CGRectGetMaxX(rect1), CGRectGetMaxX(rect2));
        float bottom = Math.min(CGRectGetMaxY(rect1), CGRectGetMaxY(rect2));
        if (right <= left || bottom <= top) {
            return new CGRect();
        }
        return new CGRect(left, top, right - left, bottom - top);
    }

    public CGPoint origin() {
        return origin;
    }

    public CGSize size() {
        return size;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGRect && origin.equals(((CGRect) anObject).origin)
                && size.equals(((CGRect) anObject).size);
    }

    @Override
    public int hashCode() {
        return 31 * origin.hashCode() + size.hashCode();
    }

    @Override
    public String toString() {
        return "{" + origin + ", " + size + "}";
    }
}
