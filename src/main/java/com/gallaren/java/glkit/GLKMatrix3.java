package com.gallaren.java.glkit;

/**
 * A 3x3 matrix whose nine elements sit in m in column-major order, as GL expects them.
 */
public class GLKMatrix3 {

    public final float[] m;

    public GLKMatrix3(float[] m) {
        if (m.length != 9) {
            throw new IllegalArgumentException("a 3x3 matrix has 9 elements, not " + m.length);
        }
        this.m = m.clone();
    }
}
