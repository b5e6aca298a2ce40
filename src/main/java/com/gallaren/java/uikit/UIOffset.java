package com.gallaren.java.uikit;

/**
 * A shift of a bar element's position, in points: horizontal to the right, vertical down. A new one
 * is no shift (UIOffsetZero).
 */
public class UIOffset {

    public float horizontal;

    public float vertical;
}
