package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.protocols.NSObject;
import com.gallaren.java.uikit.UIGestureRecognizer;

/**
 * Fine-tunes a gesture recognizer. Every method is optional; the defaults are UIKit's answers when
 * the delegate does not implement one.
 */
public interface UIGestureRecognizerDelegate extends NSObject {

    /**
     * Asked when the recognizer is about to leave the possible state; false makes it fail.
     */
    default boolean gestureRecognizerShouldBegin(UIGestureRecognizer gestureRecognizer) {
        return true;
    }
}
