package com.gallaren.java.coregraphics;

/**
 * A point in a two-dimensional coordinate system, in points. The fields are public and mutable,
 * as the C struct's are.
 */
public class CGPoint {

    public float x;

    public float y;

    public CGPoint() {
        this(0, 0);
    }

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint make(float x, float y) {
        return new CGPoint(x, y);
    }

    public static boolean CGPointEqualToPoint(CGPoint point1, CGPoint point2) {
        return point1.x == point2.x && point1.y == point2.y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGPoint && CGPointEqualToPoint(this, (CGPoint) anObject);
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + "}";
    }
}
