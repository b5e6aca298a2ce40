package com.gallaren.java.uikit.protocols;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UIView;

/**
 * Told of a scroll view's scrolling, dragging, deceleration and zooming. Every method is optional,
 * as in UIKit: each default does nothing, viewForZoomingInScrollView answers null (no zooming) and
 * scrollViewShouldScrollToTop answers true.
 */
public interface UIScrollViewDelegate {

    default void scrollViewDidScroll(UIScrollView scrollView) {
    }

    default void scrollViewDidZoom(UIScrollView scrollView) {
    }

    default void scrollViewWillBeginDragging(UIScrollView scrollView) {
    }

    /**
     * velocity and targetContentOffset may be null when the scroll view does not know them.
     */
    default void scrollViewWillEndDraggingWithVelocityTargetContentOffset(UIScrollView scrollView,
            CGPoint velocity, CGPoint targetContentOffset) {
    }

    default void scrollViewDidEndDraggingWillDecelerate(UIScrollView scrollView, boolean decelerate) {
    }

    default void scrollViewWillBeginDecelerating(UIScrollView scrollView) {
    }

    default void scrollViewDidEndDecelerating(UIScrollView scrollView) {
    }

    default void scrollViewDidEndScrollingAnimation(UIScrollView scrollView) {
    }

    default UIView viewForZoomingInScrollView(UIScrollView scrollView) {
        return null;
    }

    default void scrollViewWillBeginZoomingWithView(UIScrollView scrollView, UIView view) {
    }

    default void scrollViewDidEndZoomingWithViewAtScale(UIScrollView scrollView) {
    }

    default boolean scrollViewShouldScrollToTop(UIScrollView scrollView) {
        return true;
    }

    default void scrollViewDidScrollToTop(UIScrollView scrollView) {
    }
}
