package com.gallaren.java.quartzcore;

import android.graphics.Color;

import com.gallaren.java.coregraphics.CGColorRef;

/**
 * A Core Image colour over an Android ARGB colour int; components read back as 0..1.
 */
public class CIColor {

    private int wrappedColor;

    public CIColor(int argb) {
        this.wrappedColor = argb;
    }

    /**
     * Components are 0..1 and clamped to that range.
     */
    public static CIColor colorWithRedGreenBlueAlpha(float red, float green, float blue, float alpha) {
        return new CIColor(CGColorRef.CGColorCreateGenericRGB(red, green, blue, alpha).getWrappedColor());
    }

    public static CIColor colorWithRedGreenBlue(float red, float green, float blue) {
        return colorWithRedGreenBlueAlpha(red, green, blue, 1f);
    }

    public static CIColor colorWithCGColor(CGColorRef color) {
        return new CIColor(color.getWrappedColor());
    }

    public float red() {
        return Color.red(wrappedColor) / 255f;
    }

    public float green() {
        return Color.green(wrappedColor) / 255f;
    }

    public float blue() {
        return Color.blue(wrappedColor) / 255f;
    }

    public float alpha() {
        return Color.alpha(wrappedColor) / 255f;
    }

    public int numberOfComponents() {
        return 4;
    }

    /**
     * Red, green, blue and alpha, each 0..1.
     */
    public float[] components() {
        return new float[] {red(), green(), blue(), alpha()};
    }

    public int getWrappedColor() {
        return wrappedColor;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof CIColor && ((CIColor) anObject).wrappedColor == wrappedColor;
    }

    @Override
    public int hashCode() {
        return wrappedColor;
    }
}
