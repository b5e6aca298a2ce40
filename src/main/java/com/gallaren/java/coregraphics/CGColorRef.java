package com.gallaren.java.coregraphics;

import android.graphics.Color;

/**
 * A Quartz colour over an Android ARGB colour int.
 */
public class CGColorRef {

    private int wrappedColor;

    public CGColorRef(int argb) {
        this.wrappedColor = argb;
    }

    /**
     * Components are 0..1 and clamped to that range.
     */
    public static CGColorRef CGColorCreateGenericRGB(float red, float green, float blue, float alpha) {
        return new CGColorRef(Color.argb(channel(alpha), channel(red), channel(green), channel(blue)));
    }

    static int channel(float component) {
        return Math.round(Math.max(0f, Math.min(1f, component)) * 255f);
    }

    /**
     * Red, green, blue and alpha, each 0..1.
     */
    public static float[] CGColorGetComponents(CGColorRef color) {
        int argb = color.wrappedColor;
        return new float[] {Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f,
                Color.alpha(argb) / 255f};
    }

    public static float CGColorGetAlpha(CGColorRef color) {
        return Color.alpha(color.wrappedColor) / 255f;
    }

    public static int CGColorGetNumberOfComponents(CGColorRef color) {
        return 4;
    }

    public static boolean CGColorEqualToColor(CGColorRef color1, CGColorRef color2) {
        return color1 != null && color2 != null && color1.wrappedColor == color2.wrappedColor;
    }

    public int getWrappedColor() {
        return wrappedColor;
    }

    public void setWrappedColor(int wrappedColor) {
        this.wrappedColor = wrappedColor;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CGColorRef && CGColorEqualToColor(this, (CGColorRef) anObject);
    }

    @Override
    public int hashCode() {
        return wrappedColor;
    }
}
