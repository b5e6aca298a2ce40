package com.gallaren.java.uikit;

/**
 * A shift of a bar element's position, in points: horizontal to the right, vertical down.
 */
public class UIOffset {

    public float horizontal;

    public float vertical;

    /**
     * No shift (UIOffsetZero).
     */
    public UIOffset() {
    }

    public UIOffset(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public static UIOffset UIOffsetMake(float horizontal, float vertical) {
        return new UIOffset(horizontal, vertical);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UIOffset && ((UIOffset) other).horizontal == horizontal
                && ((UIOffset) other).vertical == vertical;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(horizontal) + Float.floatToIntBits(vertical);
    }
}
