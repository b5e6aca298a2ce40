package com.gallaren.java.coregraphics;

/**
 * A Quartz colour over an Android ARGB colour int.
 */
public class CGColorRef {

    private int wrappedColor;

    public CGColorRef(int argb) {
        this.wrappedColor = argb;
    }

    public int getWrappedColor() {
        return wrappedColor;
    }
}
