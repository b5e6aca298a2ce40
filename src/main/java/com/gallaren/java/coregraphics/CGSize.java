/*
 * Holds a width and a height as two mutable floats, with value equality that compares both fields
 * and a hash built from their bits.
 */
package com.gallaren.java.coregraphics;

/**
 * A width and a height, in points. The fields are public and mutable, as the C struct's are.
 */
public class CGSize {

    public float width;

    public float height;

    public CGSize() {
        this(0, 0);
    }

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static CGSize make(float width, float height) {
        return new CGSize(width, height);
    }

    /**
     * Compares each field with ==, so both width and height must match exactly; neither argument
     * may be null.
     */
    public static boolean CGSizeEqualToSize(CGSize size1, CGSize size2) {
        return size1.width == size2.width && size1.height == size2.height;
    }

    public float width() {
        return width;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGSize && CGSizeEqualToSize(this, (CGSize) anObject);
    }

    @Override
    public int hashCode() {
        // Multiplying the width bits by 31 keeps a size from usually hashing like its swap, e.g.
        // {1, 2} against {2, 1}.
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return "{" + width + ", " + height + "}";
    }
}
