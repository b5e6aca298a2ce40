package com.gallaren.java.coregraphics;

/**
 * A width and a height, in points. The fields are public and mutable, as the C struct's are.
 */
public class CGSize {

    /**
     * A shared 0 x 0 size; callers must not change its fields.
     */
    public static final CGSize CGSizeZero = new CGSize(0, 0);

    public float width;

    public float height;

    public CGSize() {
        this(0, 0);
    }

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public CGSize(double width, double height) {
        this((float) width, (float) height);
    }

    public static CGSize make(float width, float height) {
        return new CGSize(width, height);
    }

    public static CGSize CGSizeMake(float width, float height) {
        return new CGSize(width, height);
    }

    public static boolean CGSizeEqualToSize(CGSize size1, CGSize size2) {
        return size1.width == size2.width && size1.height == size2.height;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGSize && CGSizeEqualToSize(this, (CGSize) anObject);
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return "{" + width + ", " + height + "}";
    }
}
