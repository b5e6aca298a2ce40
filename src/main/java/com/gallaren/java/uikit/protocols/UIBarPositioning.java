package com.gallaren.java.uikit.protocols;

/**
 * A bar that tells where it stands on the screen. The nested enums are the positions and the size
 * classes that bar images are set for; getValue is UIKit's number.
 */
public interface UIBarPositioning {

    enum UIBarPosition {
        UIBarPositionAny(0),
        UIBarPositionBottom(1),
        UIBarPositionTop(2),
        UIBarPositionTopAttached(3);

        private final int value;

        UIBarPosition(int value) {
            this.value = value;
        }
    }

    enum UIBarMetrics {
        UIBarMetricsDefault(0),
        UIBarMetricsCompact(1),
        UIBarMetricsDefaultPrompt(101),
        UIBarMetricsCompactPrompt(102);

        private final int value;

        UIBarMetrics(int value) {
            this.value = value;
        }
    }

    UIBarPosition barPosition();
}
