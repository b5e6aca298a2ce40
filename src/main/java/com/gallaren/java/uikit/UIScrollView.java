/*
 * Exposes UIKit-named scroll view calls on Android by forwarding every constructor and method to
 * ScrollViewBase with its arguments unchanged; the class declares no fields. A caller builds one
 * from a Context, a layout id, a frame, a context plus content size, an existing UIView, or an
 * Android View or ViewGroup. It then configures the view through the setters and reads it back
 * through either of two getter styles. The two nested enums give indicator style and keyboard
 * dismiss mode their integer codes. Any behaviour, shared state or required call order comes from
 * the base class, not from anything this class adds.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;

import unnamed.ScrollViewBase;

public class UIScrollView extends ScrollViewBase {
    public UIScrollView() {
        super();
    }
    /**
     * Writing new UIScrollView(null) does not compile. The Context, UIView, View, ViewGroup and
     * CGRect overloads all accept null, and Context is unrelated to ViewGroup, so Java finds the
     * call ambiguous; cast the null to pick a constructor.
     */
    public UIScrollView(Context context) {
        super(context);
    }
    public UIScrollView(int layoutId) {
        super(layoutId);
    }
    public UIScrollView(Context context, CGSize contentSize) {
        super(context, contentSize);
    }
    public UIScrollView(UIView iOSView) {
        super(iOSView);
    }
    /**
     * The overload is chosen by the argument's static type. A ViewGroup declared as ViewGroup goes
     * to the constructor below, while the same object held in a View variable comes here.
     */
    public UIScrollView(View androidView) {
        super(androidView);
    }
    public UIScrollView(ViewGroup androidView) {
        super(androidView);
    }
    public UIScrollView(CGRect frame) {
        super(frame);
    }

    /**
     * The is-prefixed queries and the bare-named ones further down, such as isBounces and bounces,
     * forward to separate base methods. Nothing in this class keeps each pair in step, so whether
     * they agree depends on the base.
     */
    public boolean isAlwaysBounceHorizontal() {return super.isAlwaysBounceHorizontal();}/*accessors*/
    public boolean isAlwaysBounceVertical() {return super.isAlwaysBounceVertical();}/*accessors*/
    public boolean isBounces() {return super.isBounces();}/*accessors*/
    public boolean isBouncesZoom() {return super.isBouncesZoom();}/*accessors*/
    public boolean isCanCancelContentTouches() {return super.isCanCancelContentTouches();}/*accessors*/
    public boolean isDecelerating() {return super.isDecelerating();}/*accessors*/
    public boolean isDelaysContentTouches() {return super.isDelaysContentTouches();}/*accessors*/
    public boolean isDirectionalLockEnabled() {return super.isDirectionalLockEnabled();}/*accessors*/
    public boolean isDragging() {return super.isDragging();}/*accessors*/
    public boolean isHorizontal() {return super.isHorizontal();}/*accessors*/
    public boolean isPagingEnabled() {return super.isPagingEnabled();}/*accessors*/
    public boolean isScrollEnabled() {return super.isScrollEnabled();}/*accessors*/
    public boolean isScrollsToTop() {return super.isScrollsToTop();}/*accessors*/
    public boolean isShowsHorizontalScrollIndicator() {return super.isShowsHorizontalScrollIndicator();}/*accessors*/
    public boolean isShowsVerticalScrollIndicator() {return super.isShowsVerticalScrollIndicator();}/*accessors*/
    public boolean isTracking() {return super.isTracking();}/*accessors*/
    public boolean isZoomBouncing() {return super.isZoomBouncing();}/*accessors*/
    public boolean isZooming() {return super.isZooming();}/*accessors*/

    /**
     * The codes are written out in the switch rather than taken from ordinal(). For now they match
     * declaration position: Default 0, Black 1, White 2. Reordering the constants keeps each code,
     * but a new constant needs its own case.
     */
    public enum UIScrollViewIndicatorStyle {
        UIScrollViewIndicatorStyleDefault,
        UIScrollViewIndicatorStyleBlack,
        UIScrollViewIndicatorStyleWhite;

        public int getValue() {
            switch (this) {
                case UIScrollViewIndicatorStyleDefault:
                    return 0;
                case UIScrollViewIndicatorStyleBlack:
                    return 1;
                case UIScrollViewIndicatorStyleWhite:
                    return 2;
            }
            // Reached only by a constant that has no case. Java needs this return because it does
            // not treat a switch statement over an enum as exhaustive. Such a constant would
            // silently get Default's code of 0.
            return 0;
        }
    }
    /**
     * Follows the same scheme as the indicator style: None 0, OnDrag 1, Interactive 2. The final
     * return of 0 catches any constant added without a case, which then collides with None.
     */
    public enum UIScrollViewKeyboardDismissMode {
        UIScrollViewKeyboardDismissModeNone,
        UIScrollViewKeyboardDismissModeOnDrag,
        UIScrollViewKeyboardDismissModeInteractive;

        public int getValue() {
            switch (this) {
                case UIScrollViewKeyboardDismissModeNone:
                    return 0;
                case UIScrollViewKeyboardDismissModeOnDrag:
                    return 1;
                case UIScrollViewKeyboardDismissModeInteractive:
                    return 2;
            }
            return 0;
        }
    }

    public boolean alwaysBounceHorizontal() {return super.alwaysBounceHorizontal();}

    public boolean alwaysBounceVertical() {return super.alwaysBounceVertical();}

    public boolean bounces() {return super.bounces();}

    public boolean bouncesZoom() {return super.bouncesZoom();}

    public boolean canCancelContentTouches() {return super.canCancelContentTouches();}

    public UIEdgeInsets contentInset() {return super.contentInset();}

    public CGPoint contentOffset() {return super.contentOffset();}

    public CGSize contentSize() {return super.contentSize();}

    public float decelerationRate() {return super.decelerationRate();}

    public boolean delaysContentTouches() {return super.delaysContentTouches();}

    public UIScrollViewIndicatorStyle indicatorStyle() {return super.indicatorStyle();}

    public UIScrollViewKeyboardDismissMode keyboardDismissMode() {return super.keyboardDismissMode();}

    public float maximumZoomScale() {return super.maximumZoomScale();}

    public float minimumZoomScale() {return super.minimumZoomScale();}

    public UIPanGestureRecognizer panGestureRecognizer() {return super.panGestureRecognizer();}

    public UIPinchGestureRecognizer pinchGestureRecognizer() {return super.pinchGestureRecognizer();}

    public UIEdgeInsets scrollIndicatorInsets() {return super.scrollIndicatorInsets();}

    public boolean scrollsToTop() {return super.scrollsToTop();}

    public boolean showsHorizontalScrollIndicator() {return super.showsHorizontalScrollIndicator();}

    public boolean showsVerticalScrollIndicator() {return super.showsVerticalScrollIndicator();}

    public float zoomScale() {return super.zoomScale();}

    /**
     * These get-prefixed readers duplicate the bare-named ones above, and each forwards to its own
     * base method. For example, getZoomScale and zoomScale are two distinct calls into the base.
     */
    public UIEdgeInsets getContentInset() {return super.getContentInset();}

    public CGPoint getContentOffset() {return super.getContentOffset();}

    public CGSize getContentSize() {return super.getContentSize();}

    public float getDecelerationRate() {return super.getDecelerationRate();}

    public UIScrollViewIndicatorStyle getIndicatorStyle() {return super.getIndicatorStyle();}

    public UIScrollViewKeyboardDismissMode getKeyboardDismissMode() {return super.getKeyboardDismissMode();}

    public float getMaximumZoomScale() {return super.getMaximumZoomScale();}

    public float getMinimumZoomScale() {return super.getMinimumZoomScale();}

    public UIPanGestureRecognizer getPanGestureRecognizer() {return super.getPanGestureRecognizer();}

    public UIPinchGestureRecognizer getPinchGestureRecognizer() {return super.getPinchGestureRecognizer();}

    public UIEdgeInsets getScrollIndicatorInsets() {return super.getScrollIndicatorInsets();}

    public float getZoomScale() {return super.getZoomScale();}

    /**
     * The delegate is typed as the UIScrollViewDelegate protocol, and both readers hand back
     * whatever the base returns, including null if none was set there.
     */
    public UIScrollViewDelegate delegate() {return super.delegate();}/*accessors*/

    public UIScrollViewDelegate getDelegate() {return super.getDelegate();}/*accessors*/

    /**
     * Being protected, this can be called only from subclasses and from classes in this package.
     * It passes the context and size to the base unchanged, the same pair the (Context, CGSize)
     * constructor takes.
     */
    protected void init(Context context, CGSize size) {super.init(context, size);}

    public void scrollRectToVisibleAnimated(CGRect rect, boolean animated) {super.scrollRectToVisibleAnimated(rect, animated);}

    public void setAlwaysBounceHorizontal(boolean alwaysBounceHorizontal) {super.setAlwaysBounceHorizontal(alwaysBounceHorizontal);}/*accessors*/

    public void setAlwaysBounceVertical(boolean alwaysBounceVertical) {super.setAlwaysBounceVertical(alwaysBounceVertical);}/*accessors*/

    public void setBounces(boolean bounces) {super.setBounces(bounces);}/*accessors*/

    public void setBouncesZoom(boolean bouncesZoom) {super.setBouncesZoom(bouncesZoom);}/*accessors*/

    public void setCanCancelContentTouches(boolean canCancelContentTouches) {super.setCanCancelContentTouches(canCancelContentTouches);}/*accessors*/

    public void setContentInset(UIEdgeInsets contentInset) {super.setContentInset(contentInset);}/*accessors*/

    public void setContentOffset(CGPoint point) {super.setContentOffset(point);}/*accessors*/

    /**
     * Kept separate from setContentOffset so the animation choice is explicit at the call site.
     * Whether animated false behaves like setContentOffset(point) is decided by the base, which
     * receives the two calls through different methods.
     */
    public void setContentOffsetAnimated(CGPoint point, boolean animated) {super.setContentOffsetAnimated(point, animated);}

    public void setContentSize(CGSize contentSize) {super.setContentSize(contentSize);}/*accessors*/

    public void setDecelerationRate(float decelerationRate) {super.setDecelerationRate(decelerationRate);}/*accessors*/

    public void setDelaysContentTouches(boolean delaysContentTouches) {super.setDelaysContentTouches(delaysContentTouches);}/*accessors*/

    public void setDelegate(UIScrollViewDelegate delegate) {super.setDelegate(delegate);}/*accessors*/

    public void setDirectionalLockEnabled(boolean directionalLockEnabled) {super.setDirectionalLockEnabled(directionalLockEnabled);}/*accessors*/

    public void setIndicatorStyle(UIScrollViewIndicatorStyle indicatorStyle) {super.setIndicatorStyle(indicatorStyle);}/*accessors*/

    public void setKeyboardDismissMode(UIScrollViewKeyboardDismissMode keyboardDismissMode) {super.setKeyboardDismissMode(keyboardDismissMode);}/*accessors*/

    public void setMaximumZoomScale(float maximumZoomScale) {super.setMaximumZoomScale(maximumZoomScale);}/*accessors*/

    public void setMinimumZoomScale(float minimumZoomScale) {super.setMinimumZoomScale(minimumZoomScale);}/*accessors*/

    public void setPagingEnabled(boolean pagingEnabled) {super.setPagingEnabled(pagingEnabled);}/*accessors*/

    public void setScrollEnabled(boolean scrollEnabled) {super.setScrollEnabled(scrollEnabled);}/*accessors*/

    public void setScrollIndicatorInsets(UIEdgeInsets scrollIndicatorInsets) {super.setScrollIndicatorInsets(scrollIndicatorInsets);}/*accessors*/

    public void setScrollsToTop(boolean scrollsToTop) {super.setScrollsToTop(scrollsToTop);}/*accessors*/

    public void setShowsHorizontalScrollIndicator(boolean indicator) {super.setShowsHorizontalScrollIndicator(indicator);}/*accessors*/

    public void setShowsVerticalScrollIndicator(boolean indicator) {super.setShowsVerticalScrollIndicator(indicator);}/*accessors*/

    /**
     * Callers must pass the touch set as the foundations NSSet<UITouch> wrapper, not a Java
     * collection. The boolean result is the base's answer for that touch set, event and target
     * view.
     */
    public boolean touchesShouldBeginWithEventInContentView(NSSet<UITouch> touches, UIEvent event, UIView view) {return super.touchesShouldBeginWithEventInContentView(touches, event, view);}

    public boolean touchesShouldCancelInContentView(UIView view) {return super.touchesShouldCancelInContentView(view);}

    public void zoomToRectAnimated(CGRect rect, boolean animated) {super.zoomToRectAnimated(rect, animated);}

    public void setZoomScale(float zoomScale) {super.setZoomScale(zoomScale);}/*accessors*/

    /**
     * Differs from setZoomScale above only in carrying the animated flag. The scale passes through
     * with no clamping here, so any limit against minimumZoomScale and maximumZoomScale is applied
     * by the base, if at all.
     */
    public void setZoomScaleAnimated(float scale, boolean animated) {super.setZoomScaleAnimated(scale, animated);}

    public void flashScrollIndicators() {super.flashScrollIndicators();}

    /**
     * Returns Object rather than UIScrollView, so callers that chain on the result need a cast.
     * Unlike the protected overload above, it takes no context or size.
     */
    public Object init() {return super.init();}

    /**
     * Takes an Android FrameLayout and hands it to the base; getWrappedScrollView below reads one
     * back through the base.
     */
    public void setWrappedScrollView(FrameLayout wrappedScrollView) {super.setWrappedScrollView(wrappedScrollView);}/*accessors*/

    public FrameLayout getWrappedScrollView() {return super.getWrappedScrollView();}/*accessors*/
}
