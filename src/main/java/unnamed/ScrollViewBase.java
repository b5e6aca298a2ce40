package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.uikit.UIEdgeInsets;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UIPanGestureRecognizer;
import com.gallaren.java.uikit.UIPinchGestureRecognizer;
import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UIScrollView.UIScrollViewIndicatorStyle;
import com.gallaren.java.uikit.UIScrollView.UIScrollViewKeyboardDismissMode;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.custom.views.CustomHorizontalScrollView;
import com.gallaren.java.uikit.custom.views.CustomScrollView;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;

/**
 * The logic of UIScrollView. The wrapped view is a CustomScrollView (vertical) or a
 * CustomHorizontalScrollView (sideways), held in wrappedScrollView; it holds one content view, a
 * UIViewLayout of contentSize points, and the subviews go in that content view by their frames.
 * The content scrolls sideways when it is wider than the view and not taller, up and down
 * otherwise. contentOffset is the scroll position in points.
 *
 * The delegate hears of scrolling from ScrollChangeListener (the view tree's scroll events, kept
 * to this view's own offset changes) and from setContentOffset; of dragging and deceleration from
 * ScrollTouchListener (vertical; NoOpTouchListener sideways) and from the stop listeners, which the
 * scroll view's polling task calls once the position has settled. With paging on, a stop first
 * snaps to the nearest page. The view's panGestureRecognizer sees every drag, and its
 * pinchGestureRecognizer (while zooming is possible, minimumZoomScale below maximumZoomScale) zooms
 * the delegate's viewForZoomingInScrollView.
 */
public class ScrollViewBase extends UIView {

    /**
     * Flags the touch and stop listeners keep: a second finger is down, a finger is down, the
     * content is still moving after the finger lifted, the finger moved since it went down.
     */
    boolean zoom;
    boolean dragging;
    boolean decelerating;
    boolean didDragScroll;
    boolean pagingEnabled;

    FrameLayout wrappedScrollView;

    /**
     * The view inside the scroll view that holds the subviews; its size is the content size.
     */
    protected ViewGroup contentView;

    protected CGSize contentSize = new CGSize(0, 0);
    protected UIEdgeInsets contentInset = new UIEdgeInsets(0f, 0f, 0f, 0f);
    protected UIEdgeInsets scrollIndicatorInsets = new UIEdgeInsets(0f, 0f, 0f, 0f);

    protected boolean horizontal;
    protected boolean tracking;
    protected boolean bounces = true;
    protected boolean bouncesZoom = true;
    protected boolean alwaysBounceHorizontal;
    protected boolean alwaysBounceVertical;
    protected boolean canCancelContentTouches = true;
    protected boolean delaysContentTouches = true;
    protected boolean directionalLockEnabled;
    protected boolean scrollEnabled = true;
    protected boolean scrollsToTop = true;
    protected boolean showsHorizontalScrollIndicator = true;
    protected boolean showsVerticalScrollIndicator = true;

    /**
     * UIScrollViewDecelerationRateNormal; Android's scroll views keep their own friction.
     */
    protected float decelerationRate = 0.998f;
    protected float minimumZoomScale = 1f;
    protected float maximumZoomScale = 1f;
    protected float zoomScale = 1f;

    protected UIScrollViewIndicatorStyle indicatorStyle = UIScrollViewIndicatorStyle.UIScrollViewIndicatorStyleDefault;
    protected UIScrollViewKeyboardDismissMode keyboardDismissMode =
            UIScrollViewKeyboardDismissMode.UIScrollViewKeyboardDismissModeNone;

    protected UIPanGestureRecognizer panGestureRecognizer;
    protected UIPinchGestureRecognizer pinchGestureRecognizer;

    private UIScrollViewDelegate delegate;

    /**
     * The offset the delegate was last told of, in pixels, so one change is reported once.
     */
    private int reportedX;
    private int reportedY;

    /**
     * An offset set before the content was laid out, in pixels; applied after the next layout.
     */
    private int[] pendingOffset;

    private float zoomStartScale = 1f;

    private final Runnable endScrollingAnimation = new Runnable() {
        @Override
        public void run() {
            reportScroll();
            if (delegate != null) {
                delegate.scrollViewDidEndScrollingAnimation((UIScrollView) ScrollViewBase.this);
            }
        }
    };

    public ScrollViewBase() {
        super();
        init(context, null);
    }

    public ScrollViewBase(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * The layout layoutId, inflated in GenericMainContext.sharedContext, is the content.
     */
    public ScrollViewBase(int layoutId) {
        super(layoutId);
        init(context, null);
    }

    public ScrollViewBase(Context context, CGSize contentSize) {
        super(context);
        init(context, contentSize);
    }

    /**
     * Over the other view's Android view: a CustomScrollView or CustomHorizontalScrollView is used
     * as it is, any other view becomes the content.
     */
    public ScrollViewBase(UIView iOSView) {
        super(iOSView);
        init(context, null);
    }

    public ScrollViewBase(View androidView) {
        super(androidView);
        init(context, null);
    }

    public ScrollViewBase(ViewGroup androidView) {
        super(androidView);
        init(context, null);
    }

    public ScrollViewBase(CGRect frame) {
        super(frame);
        init(context, null);
    }

    /**
     * Builds the scroll view around what the UIView constructor wrapped, and sets the content size
     * when size is given. Without a context nothing is built.
     */
    protected void init(Context context, CGSize size) {
        if (context == null) {
            return;
        }
        if (panGestureRecognizer == null) {
            panGestureRecognizer = new UIPanGestureRecognizer(context);
            pinchGestureRecognizer = new UIPinchGestureRecognizer(context);
            addGestureRecognizer(panGestureRecognizer);
            addGestureRecognizer(pinchGestureRecognizer);
        }
        View previous = wrappedView;
        if (previous instanceof CustomScrollView || previous instanceof CustomHorizontalScrollView) {
            setWrappedScrollView((FrameLayout) previous);
        } else {
            if (previous instanceof UIViewLayout && ((UIViewLayout) previous).getOwner() == this) {
                // The plain view's layout, whose parameters also serve as the frame's, becomes
                // the content; the scroll view takes the frame.
                contentView = (ViewGroup) previous;
                setDefaultLayoutParam(null);
            } else {
                contentView = new UIViewLayout(context, this);
                if (previous != null) {
                    if (previous.getParent() instanceof ViewGroup) {
                        ((ViewGroup) previous.getParent()).removeView(previous);
                    }
                    contentView.addView(previous, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            setWrappedScrollView(new CustomScrollView(context, null));
        }
        if (size != null) {
            setContentSize(size);
        }
    }

    /**
     * Returns the scroll view itself, as init does.
     */
    @Override
    public Object init() {
        return this;
    }

    @Override
    protected ViewGroup subviewGroup() {
        return contentView != null ? contentView : super.subviewGroup();
    }

    // The wrapped scroll view

    public FrameLayout getWrappedScrollView() {
        return wrappedScrollView;
    }

    /**
     * Makes scrollView (a CustomScrollView or CustomHorizontalScrollView) the wrapped view, in the
     * old one's place, with the content moved into it and the listeners installed.
     */
    public void setWrappedScrollView(FrameLayout scrollView) {
        FrameLayout old = wrappedScrollView;
        if (scrollView == null || scrollView == old) {
            return;
        }
        if (contentView == null) {
            contentView = scrollView.getChildCount() > 0 && scrollView.getChildAt(0) instanceof ViewGroup
                    ? (ViewGroup) scrollView.getChildAt(0) : new UIViewLayout(scrollView.getContext(), this);
        }
        // Touches on the content reach the scroll view's own listener.
        contentView.setOnTouchListener(null);
        if (contentView.getParent() != scrollView) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            scrollView.removeAllViews();
            scrollView.addView(contentView);
        }
        horizontal = scrollView instanceof HorizontalScrollView;
        if (old != null && old.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) old.getParent();
            int index = parent.indexOfChild(old);
            parent.removeView(old);
            parent.addView(scrollView, index, old.getLayoutParams());
        } else if (old != null && old.getLayoutParams() != null) {
            scrollView.setLayoutParams(old.getLayoutParams());
        }
        wrappedScrollView = scrollView;
        setWrappedView(scrollView);
        if (frame != null) {
            setFrame(frame);
        }
        installListeners(scrollView);
        applyContentSize();
        applyInsets();
        applyBounces();
        applyIndicators();
    }

    private void installListeners(FrameLayout scrollView) {
        View.OnTouchListener inner;
        if (scrollView instanceof CustomScrollView) {
            final VerticalScrollStopListener stop = new VerticalScrollStopListener(this);
            ((CustomScrollView) scrollView).setOnScrollStoppedListener(() -> {
                snapToPage();
                stop.onScrollStopped();
            });
            inner = new ScrollTouchListener(this);
        } else {
            final HorizontalScrollStopListener stop = new HorizontalScrollStopListener(this);
            ((CustomHorizontalScrollView) scrollView).setOnScrollStoppedListener(() -> {
                snapToPage();
                stop.onScrollStopped();
            });
            inner = new NoOpTouchListener(this);
        }
        scrollView.setOnTouchListener(new ContentTouches(inner));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
        scrollView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applyPendingOffset());
    }

    /**
     * The scroll view's touch listener: the view's recognizers (pan, pinch and any added) and
     * responder methods, then the scroll listener; it keeps a drag from scrolling while scrolling
     * is off, zooms with the pinch, hides the keyboard on drag when asked, and starts the stop
     * polling of a sideways scroll when the finger lifts.
     */
    private final class ContentTouches implements View.OnTouchListener {

        private final View.OnTouchListener inner;

        ContentTouches(View.OnTouchListener inner) {
            this.inner = inner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v != wrappedScrollView) {
                // A scroll view replaced by one of the other direction, still finishing a gesture.
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                didDragScroll = false;
                tracking = true;
            } else if (action == MotionEvent.ACTION_MOVE && !tracking) {
                // A drag that began on a subview which took the first touch: the scroll view
                // sees it only from the move where it takes over.
                didDragScroll = false;
                tracking = true;
                dragging = true;
            }
            boolean wasZooming = isZooming();
            dispatchTouch(v, event);
            zoomWithPinch(wasZooming);
            inner.onTouch(v, event);
            if (action == MotionEvent.ACTION_MOVE && dragging
                    && keyboardDismissMode != UIScrollViewKeyboardDismissMode.UIScrollViewKeyboardDismissModeNone) {
                InputMethodManager keyboard = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null) {
                    keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tracking = false;
                if (v instanceof CustomHorizontalScrollView) {
                    decelerating = true;
                    ((CustomHorizontalScrollView) v).startScrollerTask();
                }
            }
            return !scrollEnabled && action != MotionEvent.ACTION_DOWN;
        }
    }

    private void zoomWithPinch(boolean wasZooming) {
        if (pinchGestureRecognizer() == null || !isZooming()) {
            if (wasZooming && delegate != null) {
                delegate.scrollViewDidEndZoomingWithViewAtScale((UIScrollView) this);
            }
            return;
        }
        if (!wasZooming) {
            zoomStartScale = zoomScale;
        }
        setZoomScale(zoomStartScale * pinchGestureRecognizer.scale());
    }

    // Content size, offset and insets

    public CGSize contentSize() {
        return new CGSize(contentSize.width, contentSize.height);
    }

    public CGSize getContentSize() {
        return contentSize();
    }

    /**
     * Sizes the content view; a content wider than the view and not taller turns the scroll view
     * sideways, any other back to up and down.
     */
    public void setContentSize(CGSize size) {
        contentSize = new CGSize(size.width, size.height);
        CGSize visible = visibleSize();
        boolean sideways = visible.width > 0 && size.width > visible.width && size.height <= visible.height;
        if (wrappedScrollView != null && sideways != horizontal) {
            Context c = wrappedScrollView.getContext();
            setWrappedScrollView(sideways ? new CustomHorizontalScrollView(c, null) : new CustomScrollView(c, null));
        } else {
            applyContentSize();
        }
    }

    private void applyContentSize() {
        if (contentView == null) {
            return;
        }
        int width = contentSize.width > 0 ? Math.round(contentSize.width * scaleDensityX)
                : (horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        int height = contentSize.height > 0 ? Math.round(contentSize.height * scaleDensityY)
                : (horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    /**
     * The size of the visible area in points: the laid-out scroll view's, else the frame's.
     */
    protected CGSize visibleSize() {
        if (wrappedScrollView != null && wrappedScrollView.getWidth() > 0) {
            return new CGSize(wrappedScrollView.getWidth() / scaleDensityX, wrappedScrollView.getHeight() / scaleDensityY);
        }
        CGRect f = frame();
        return new CGSize(f.size.width, f.size.height);
    }

    /**
     * The scroll position in points; an offset set before layout reads back as set.
     */
    public CGPoint contentOffset() {
        if (wrappedScrollView == null) {
            return new CGPoint(0, 0);
        }
        if (pendingOffset != null) {
            return new CGPoint(pendingOffset[0] / scaleDensityX, pendingOffset[1] / scaleDensityY);
        }
        return new CGPoint(wrappedScrollView.getScrollX() / scaleDensityX, wrappedScrollView.getScrollY() / scaleDensityY);
    }

    public CGPoint getContentOffset() {
        return contentOffset();
    }

    /**
     * Scrolls to point at once (within the content) and tells the delegate scrollViewDidScroll.
     * Before the content is laid out the offset waits for the layout.
     */
    public void setContentOffset(CGPoint point) {
        setContentOffsetAnimated(point, false);
    }

    /**
     * Animated, the content glides there and the delegate hears scrollViewDidEndScrollingAnimation
     * when it has arrived.
     */
    public void setContentOffsetAnimated(CGPoint point, boolean animated) {
        if (wrappedScrollView == null) {
            return;
        }
        int x = Math.round(point.x * scaleDensityX);
        int y = Math.round(point.y * scaleDensityY);
        if (!wrappedScrollView.isLaidOut() || contentView.isLayoutRequested()) {
            pendingOffset = new int[] {x, y};
            wrappedScrollView.requestLayout();
            return;
        }
        pendingOffset = null;
        if (animated) {
            if (wrappedScrollView instanceof ScrollView) {
                ((ScrollView) wrappedScrollView).smoothScrollTo(x, y);
            } else {
                ((HorizontalScrollView) wrappedScrollView).smoothScrollTo(x, y);
            }
            wrappedScrollView.removeCallbacks(endScrollingAnimation);
            wrappedScrollView.postDelayed(endScrollingAnimation, 300);
        } else {
            wrappedScrollView.scrollTo(x, y);
            reportScroll();
        }
    }

    private void applyPendingOffset() {
        if (pendingOffset != null && !contentView.isLayoutRequested()) {
            int[] offset = pendingOffset;
            pendingOffset = null;
            wrappedScrollView.scrollTo(offset[0], offset[1]);
            reportScroll();
        }
    }

    /**
     * Whether the offset moved since the delegate was last told; marks the new one as told.
     */
    boolean takeScrollChange() {
        if (wrappedScrollView == null) {
            return false;
        }
        int x = wrappedScrollView.getScrollX();
        int y = wrappedScrollView.getScrollY();
        if (x == reportedX && y == reportedY) {
            return false;
        }
        reportedX = x;
        reportedY = y;
        return true;
    }

    private void reportScroll() {
        if (takeScrollChange() && delegate != null) {
            delegate.scrollViewDidScroll((UIScrollView) this);
        }
    }

    /**
     * With paging on, scrolls to the page (one visible size) nearest the offset.
     */
    private void snapToPage() {
        if (!pagingEnabled || wrappedScrollView == null) {
            return;
        }
        int page = horizontal ? wrappedScrollView.getWidth() : wrappedScrollView.getHeight();
        if (page <= 0) {
            return;
        }
        int position = horizontal ? wrappedScrollView.getScrollX() : wrappedScrollView.getScrollY();
        int target = Math.round(position / (float) page) * page;
        if (target != position) {
            wrappedScrollView.scrollTo(horizontal ? target : 0, horizontal ? 0 : target);
            reportScroll();
        }
    }

    public UIEdgeInsets contentInset() {
        return contentInset;
    }

    public UIEdgeInsets getContentInset() {
        return contentInset;
    }

    /**
     * Pads the content by the insets, in points; the content scrolls under the padding.
     */
    public void setContentInset(UIEdgeInsets contentInset) {
        this.contentInset = contentInset;
        applyInsets();
    }

    private void applyInsets() {
        if (wrappedScrollView == null || contentInset == null) {
            return;
        }
        wrappedScrollView.setClipToPadding(false);
        wrappedScrollView.setPadding(Math.round(contentInset.left * scaleDensityX), Math.round(contentInset.top * scaleDensityY),
                Math.round(contentInset.right * scaleDensityX), Math.round(contentInset.bottom * scaleDensityY));
    }

    public UIEdgeInsets scrollIndicatorInsets() {
        return scrollIndicatorInsets;
    }

    public UIEdgeInsets getScrollIndicatorInsets() {
        return scrollIndicatorInsets;
    }

    /**
     * Kept for the callers; Android draws its scroll bars along the whole edge.
     */
    public void setScrollIndicatorInsets(UIEdgeInsets scrollIndicatorInsets) {
        this.scrollIndicatorInsets = scrollIndicatorInsets;
    }

    /**
     * Scrolls as little as needed for rect (in content points) to show; a rect larger than the
     * view shows its top-left.
     */
    public void scrollRectToVisibleAnimated(CGRect rect, boolean animated) {
        CGPoint offset = contentOffset();
        CGSize visible = visibleSize();
        float x = offset.x;
        float y = offset.y;
        if (rect.origin.x + rect.size.width > x + visible.width) {
            x = rect.origin.x + rect.size.width - visible.width;
        }
        if (rect.origin.x < x) {
            x = rect.origin.x;
        }
        if (rect.origin.y + rect.size.height > y + visible.height) {
            y = rect.origin.y + rect.size.height - visible.height;
        }
        if (rect.origin.y < y) {
            y = rect.origin.y;
        }
        setContentOffsetAnimated(new CGPoint(x, y), animated);
    }

    // Scrolling behaviour

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isDecelerating() {
        return decelerating;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    /**
     * Off, drags no longer scroll; setContentOffset still does.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isDirectionalLockEnabled() {
        return directionalLockEnabled;
    }

    /**
     * Kept for the callers; the Android scroll views move in one direction only, as if locked.
     */
    public void setDirectionalLockEnabled(boolean directionalLockEnabled) {
        this.directionalLockEnabled = directionalLockEnabled;
    }

    public boolean bounces() {
        return bounces;
    }

    public boolean isBounces() {
        return bounces;
    }

    /**
     * Bouncing is Android's over-scroll effect: off, the content stops dead at its edges; with
     * alwaysBounce, the effect shows even for content that fits.
     */
    public void setBounces(boolean bounces) {
        this.bounces = bounces;
        applyBounces();
    }

    public boolean alwaysBounceHorizontal() {
        return alwaysBounceHorizontal;
    }

    public boolean isAlwaysBounceHorizontal() {
        return alwaysBounceHorizontal;
    }

    public void setAlwaysBounceHorizontal(boolean alwaysBounceHorizontal) {
        this.alwaysBounceHorizontal = alwaysBounceHorizontal;
        applyBounces();
    }

    public boolean alwaysBounceVertical() {
        return alwaysBounceVertical;
    }

    public boolean isAlwaysBounceVertical() {
        return alwaysBounceVertical;
    }

    public void setAlwaysBounceVertical(boolean alwaysBounceVertical) {
        this.alwaysBounceVertical = alwaysBounceVertical;
        applyBounces();
    }

    private void applyBounces() {
        if (wrappedScrollView == null) {
            return;
        }
        boolean always = horizontal ? alwaysBounceHorizontal : alwaysBounceVertical;
        wrappedScrollView.setOverScrollMode(!bounces ? View.OVER_SCROLL_NEVER
                : always ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    public boolean bouncesZoom() {
        return bouncesZoom;
    }

    public boolean isBouncesZoom() {
        return bouncesZoom;
    }

    public void setBouncesZoom(boolean bouncesZoom) {
        this.bouncesZoom = bouncesZoom;
    }

    public boolean isZoomBouncing() {
        return false;
    }

    public float decelerationRate() {
        return decelerationRate;
    }

    public float getDecelerationRate() {
        return decelerationRate;
    }

    public void setDecelerationRate(float decelerationRate) {
        this.decelerationRate = decelerationRate;
    }

    public boolean scrollsToTop() {
        return scrollsToTop;
    }

    public boolean isScrollsToTop() {
        return scrollsToTop;
    }

    public void setScrollsToTop(boolean scrollsToTop) {
        this.scrollsToTop = scrollsToTop;
    }

    public UIScrollViewKeyboardDismissMode keyboardDismissMode() {
        return keyboardDismissMode;
    }

    public UIScrollViewKeyboardDismissMode getKeyboardDismissMode() {
        return keyboardDismissMode;
    }

    /**
     * With OnDrag or Interactive, dragging the content hides the soft keyboard.
     */
    public void setKeyboardDismissMode(UIScrollViewKeyboardDismissMode keyboardDismissMode) {
        this.keyboardDismissMode = keyboardDismissMode;
    }

    // Content touches

    public boolean canCancelContentTouches() {
        return canCancelContentTouches;
    }

    public boolean isCanCancelContentTouches() {
        return canCancelContentTouches;
    }

    public void setCanCancelContentTouches(boolean canCancelContentTouches) {
        this.canCancelContentTouches = canCancelContentTouches;
    }

    public boolean delaysContentTouches() {
        return delaysContentTouches;
    }

    public boolean isDelaysContentTouches() {
        return delaysContentTouches;
    }

    public void setDelaysContentTouches(boolean delaysContentTouches) {
        this.delaysContentTouches = delaysContentTouches;
    }

    /**
     * Whether touches in view are delivered to it; yes, as in UIKit.
     */
    public boolean touchesShouldBeginWithEventInContentView(NSSet<UITouch> touches, UIEvent event, UIView view) {
        return true;
    }

    /**
     * Whether a drag may take over touches that began in view: as canCancelContentTouches says.
     */
    public boolean touchesShouldCancelInContentView(UIView view) {
        return canCancelContentTouches;
    }

    // Indicators

    public boolean showsHorizontalScrollIndicator() {
        return showsHorizontalScrollIndicator;
    }

    public boolean isShowsHorizontalScrollIndicator() {
        return showsHorizontalScrollIndicator;
    }

    public void setShowsHorizontalScrollIndicator(boolean indicator) {
        this.showsHorizontalScrollIndicator = indicator;
        applyIndicators();
    }

    public boolean showsVerticalScrollIndicator() {
        return showsVerticalScrollIndicator;
    }

    public boolean isShowsVerticalScrollIndicator() {
        return showsVerticalScrollIndicator;
    }

    public void setShowsVerticalScrollIndicator(boolean indicator) {
        this.showsVerticalScrollIndicator = indicator;
        applyIndicators();
    }

    public UIScrollViewIndicatorStyle indicatorStyle() {
        return indicatorStyle;
    }

    public UIScrollViewIndicatorStyle getIndicatorStyle() {
        return indicatorStyle;
    }

    /**
     * Black and White draw the scroll bars half-transparent black or white; Default leaves
     * Android's own.
     */
    public void setIndicatorStyle(UIScrollViewIndicatorStyle indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        applyIndicators();
    }

    private void applyIndicators() {
        if (wrappedScrollView == null) {
            return;
        }
        wrappedScrollView.setHorizontalScrollBarEnabled(showsHorizontalScrollIndicator);
        wrappedScrollView.setVerticalScrollBarEnabled(showsVerticalScrollIndicator);
        if (indicatorStyle != UIScrollViewIndicatorStyle.UIScrollViewIndicatorStyleDefault) {
            int color = indicatorStyle == UIScrollViewIndicatorStyle.UIScrollViewIndicatorStyleBlack ? 0x80000000 : 0x80FFFFFF;
            wrappedScrollView.setVerticalScrollbarThumbDrawable(new ColorDrawable(color));
            wrappedScrollView.setHorizontalScrollbarThumbDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Shows the scroll bars for a moment.
     */
    public void flashScrollIndicators() {
        if (wrappedScrollView instanceof CustomScrollView) {
            ((CustomScrollView) wrappedScrollView).flashScrollIndicators();
        } else if (wrappedScrollView instanceof CustomHorizontalScrollView) {
            ((CustomHorizontalScrollView) wrappedScrollView).flashScrollIndicators();
        }
    }

    // Zooming

    public float minimumZoomScale() {
        return minimumZoomScale;
    }

    public float getMinimumZoomScale() {
        return minimumZoomScale;
    }

    public void setMinimumZoomScale(float minimumZoomScale) {
        this.minimumZoomScale = minimumZoomScale;
        if (zoomScale < minimumZoomScale) {
            setZoomScale(minimumZoomScale);
        }
    }

    public float maximumZoomScale() {
        return maximumZoomScale;
    }

    public float getMaximumZoomScale() {
        return maximumZoomScale;
    }

    public void setMaximumZoomScale(float maximumZoomScale) {
        this.maximumZoomScale = maximumZoomScale;
        if (zoomScale > maximumZoomScale) {
            setZoomScale(maximumZoomScale);
        }
    }

    public float zoomScale() {
        return zoomScale;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * Scales the delegate's viewForZoomingInScrollView to scale (kept within the minimum and
     * maximum) from its top-left, makes the content its scaled size and tells the delegate
     * scrollViewDidZoom. Without a zooming view nothing changes. The scroll direction stays as it
     * was: Android's scroll views move along one axis only.
     */
    public void setZoomScale(float scale) {
        UIView zoomView = delegate != null ? delegate.viewForZoomingInScrollView((UIScrollView) this) : null;
        if (zoomView == null || zoomView.getWrappedView() == null) {
            return;
        }
        float clamped = Math.max(minimumZoomScale, Math.min(maximumZoomScale, scale));
        View view = zoomView.getWrappedView();
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(clamped);
        view.setScaleY(clamped);
        CGRect f = zoomView.frame();
        zoomScale = clamped;
        // The content grows with the zoom but keeps the direction it scrolls in.
        contentSize = new CGSize((f.origin.x + f.size.width) * clamped, (f.origin.y + f.size.height) * clamped);
        applyContentSize();
        delegate.scrollViewDidZoom((UIScrollView) this);
    }

    public void setZoomScaleAnimated(float scale, boolean animated) {
        setZoomScale(scale);
    }

    /**
     * Zooms so that rect (in the zooming view's unscaled points) fills the view, then scrolls to
     * it.
     */
    public void zoomToRectAnimated(CGRect rect, boolean animated) {
        CGSize visible = visibleSize();
        if (rect.size.width <= 0 || rect.size.height <= 0) {
            return;
        }
        setZoomScale(Math.min(visible.width / rect.size.width, visible.height / rect.size.height));
        setContentOffsetAnimated(new CGPoint(rect.origin.x * zoomScale, rect.origin.y * zoomScale), animated);
    }

    /**
     * Whether a pinch is zooming now.
     */
    public boolean isZooming() {
        UIPinchGestureRecognizer pinch = pinchGestureRecognizer();
        return pinch != null && (pinch.state() == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateBegan
                || pinch.state() == UIGestureRecognizer.UIGestureRecognizerState.UIGestureRecognizerStateChanged);
    }

    public UIPanGestureRecognizer panGestureRecognizer() {
        return panGestureRecognizer;
    }

    public UIPanGestureRecognizer getPanGestureRecognizer() {
        return panGestureRecognizer;
    }

    /**
     * Null while zooming is not possible (minimumZoomScale not below maximumZoomScale), as in UIKit.
     */
    public UIPinchGestureRecognizer pinchGestureRecognizer() {
        return minimumZoomScale < maximumZoomScale ? pinchGestureRecognizer : null;
    }

    public UIPinchGestureRecognizer getPinchGestureRecognizer() {
        return pinchGestureRecognizer();
    }

    // Delegate

    public UIScrollViewDelegate delegate() {
        return delegate;
    }

    public UIScrollViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UIScrollViewDelegate delegate) {
        this.delegate = delegate;
    }
}
