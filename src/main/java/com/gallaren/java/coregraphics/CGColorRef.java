package com.gallaren.java.coregraphics;

import android.graphics.Bitmap;

/**
 * A Quartz colour over an Android ARGB colour int, or a pattern colour over the bitmap it tiles.
 */
public class CGColorRef {

    private int wrappedColor;

    private Bitmap pattern;

    public CGColorRef(int argb) {
        this.wrappedColor = argb;
    }

    public CGColorRef(Bitmap pattern) {
        this.pattern = pattern;
    }

    /**
     * The bitmap a pattern colour tiles; null for a plain colour.
     */
    public Bitmap getPattern() {
        return pattern;
    }

    public int getWrappedColor() {
        return wrappedColor;
    }
}
