package com.gallaren.java.uikit.protocols;

import com.gallaren.java.uikit.UINavigationController;
import com.gallaren.java.uikit.UIViewController;

/**
 * Told when a navigation controller shows a controller, by a push or a pop: before its view
 * becomes the content and after. Both do nothing by default.
 */
public interface UINavigationControllerDelegate {

    default void navigationControllerWillShowViewControllerAnimated(UINavigationController navigationController,
            UIViewController viewController, boolean animated) {
    }

    default void navigationControllerDidShowViewControllerAnimated(UINavigationController navigationController,
            UIViewController viewController, boolean animated) {
    }
}
