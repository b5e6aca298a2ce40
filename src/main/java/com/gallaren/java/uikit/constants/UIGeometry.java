package com.gallaren.java.uikit.constants;

/**
 * UIKit geometry constants.
 */
public final class UIGeometry {

    /**
     * Edges of a rectangle, as bits: None 0, Top 1, Left 2, Bottom 4, Right 8, All 15.
     */
    public enum UIRectEdge {
        UIRectEdgeNone(0),
        UIRectEdgeTop(1),
        UIRectEdgeLeft(1 << 1),
        UIRectEdgeBottom(1 << 2),
        UIRectEdgeRight(1 << 3),
        UIRectEdgeAll(15);

        private final int value;

        UIRectEdge(int value) {
            this.value = value;
        }
    }
}
