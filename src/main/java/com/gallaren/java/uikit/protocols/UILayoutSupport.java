package com.gallaren.java.uikit.protocols;

/**
 * A layout guide of a view controller: the length, in points, from the edge of the screen that
 * bars cover (topLayoutGuide, bottomLayoutGuide).
 */
public interface UILayoutSupport {
}
