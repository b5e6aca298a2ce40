/*
 * Holds a vector's two mutable float components, compared by value in equals and printed as {dx,
 * dy}.
 */
package com.gallaren.java.coregraphics;

/**
 * A two-dimensional vector, such as a gravity or an impulse.
 */
public class CGVector {

    public float dx;

    public float dy;

    public CGVector(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGVector && ((CGVector) anObject).dx == dx && ((CGVector) anObject).dy == dy;
    }

    @Override
    public int hashCode() {
        // Built like CGPoint's and CGSize's hash: the bits of dx times 31, plus those of dy.
        return 31 * Float.floatToIntBits(dx) + Float.floatToIntBits(dy);
    }

    @Override
    public String toString() {
        return "{" + dx + ", " + dy + "}";
    }
}
