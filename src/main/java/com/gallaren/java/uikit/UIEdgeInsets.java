/*
 * Mutable holder of four float insets; the constructors take the sides in top, left, bottom, right
 * order, and the no-argument form sets them to zero.
 */
package com.gallaren.java.uikit;

public class UIEdgeInsets {

    public float top, left, bottom, right;

    public UIEdgeInsets(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public UIEdgeInsets() {
        this.top = 0.0f;
        this.left = 0.0f;
        this.bottom = 0.0f;
        this.right = 0.0f;
    }

    /**
     * Doubles are narrowed to float, so any precision beyond float's is lost.
     */
    public UIEdgeInsets(double top, double left, double bottom, double right) {
        this.top = (float)top;
        this.left = (float)left;
        this.bottom = (float)bottom;
        this.right = (float)right;
    }
}
