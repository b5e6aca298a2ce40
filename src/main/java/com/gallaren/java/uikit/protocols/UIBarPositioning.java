package com.gallaren.java.uikit.protocols;

/**
 * A bar that tells where it stands on the screen. The nested enums are the positions and the size
 * classes that bar images are set for.
 */
public interface UIBarPositioning {

    enum UIBarPosition {
        UIBarPositionAny;
    }

    enum UIBarMetrics {
        UIBarMetricsDefault;
    }

    UIBarPosition barPosition();
}
