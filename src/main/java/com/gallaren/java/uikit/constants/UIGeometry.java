package com.gallaren.java.uikit.constants;

/**
 * UIKit geometry constants.
 */
public final class UIGeometry {

    /**
     * Edges of a rectangle; All is every edge.
     */
    public enum UIRectEdge {
        UIRectEdgeAll;
    }
}
