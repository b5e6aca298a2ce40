package com.gallaren.java.quartzcore;

/**
 * A Core Image colour over an Android ARGB colour int.
 */
public class CIColor {

    private int wrappedColor;

    public CIColor(int argb) {
        this.wrappedColor = argb;
    }

    public int getWrappedColor() {
        return wrappedColor;
    }
}
