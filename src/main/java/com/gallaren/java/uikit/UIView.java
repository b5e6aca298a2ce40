package com.gallaren.java.uikit;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.ArrayList;
import java.util.List;

import unnamed.UIGraphicsContextManager;

/**
 * A rectangular area on screen over an Android View held in wrappedView. A plain UIView wraps a
 * UIViewLayout (a RelativeLayout), so subviews are placed inside it by their frames: each subview's
 * wrapped view gets RelativeLayout parameters pinned to the top-left with the frame origin as its
 * margins. Frames are in points; a point is scaleDensityX by scaleDensityY pixels, the display
 * density unless a subclass changes it. Touches on the wrapped view go first to the gesture
 * recognizers, then to touchesBegan/Moved/Ended/CancelledWithEvent, which pass them on to the
 * superview as UIKit's responder chain does. A view archives its frame, tag, alpha, hidden flag,
 * background and tint colours.
 */
public class UIView extends UIResponder implements NSCoding {

    /**
     * Which margins and sizes follow the superview's size. getValue is the UIKit bit.
     */
    public enum UIViewAutoresizing {
        UIViewAutoresizingNone(0),
        UIViewAutoresizingFlexibleLeftMargin(1),
        UIViewAutoresizingFlexibleWidth(1 << 1),
        UIViewAutoresizingFlexibleRightMargin(1 << 2),
        UIViewAutoresizingFlexibleTopMargin(1 << 3),
        UIViewAutoresizingFlexibleHeight(1 << 4),
        UIViewAutoresizingFlexibleBottomMargin(1 << 5);

        private final int value;

        UIViewAutoresizing(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * How content is fitted to the view's bounds. getValue is the ordinal, the UIKit number.
     */
    public enum UIViewContentMode {
        UIViewContentModeScaleToFill,
        UIViewContentModeScaleAspectFit,
        UIViewContentModeScaleAspectFill,
        UIViewContentModeRedraw,
        UIViewContentModeCenter,
        UIViewContentModeTop,
        UIViewContentModeBottom,
        UIViewContentModeLeft,
        UIViewContentModeRight,
        UIViewContentModeTopLeft,
        UIViewContentModeTopRight,
        UIViewContentModeBottomLeft,
        UIViewContentModeBottomRight;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * A block of view changes, such as the animations of a transition.
     */
    public interface UIViewBlock {
        void perform();
    }

    /**
     * The RelativeLayout a plain UIView wraps. It draws its owner's drawRect: over its own
     * background, with the current graphics context set to its canvas in points.
     */
    public static class UIViewLayout extends RelativeLayout {

        private final UIView owner;

        public UIViewLayout(Context context, UIView owner) {
            super(context);
            this.owner = owner;
            setWillNotDraw(false);
        }

        public UIView getOwner() {
            return owner;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (owner != null) {
                owner.drawInCanvas(canvas);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (owner != null) {
                owner.layoutSubviews();
            }
        }
    }

    /**
     * Turns the wrapped view's MotionEvents into recognizer and responder calls.
     */
    private static final class TouchDispatcher implements View.OnTouchListener {

        private final UIView owner;

        TouchDispatcher(UIView owner) {
            this.owner = owner;
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            return owner.dispatchTouch(v, motionEvent);
        }
    }

    protected Context context;

    protected View wrappedView;

    /**
     * The frame last set, in points; null until one is set, when frame() reads the wrapped view.
     */
    protected CGRect frame;

    /**
     * A centre set while no frame was known; null otherwise (center() derives it from the frame).
     */
    protected CGPoint center;

    /**
     * Pixels per point across and down.
     */
    protected float scaleDensityX = 1f;
    protected float scaleDensityY = 1f;

    /**
     * How much a layout made for another screen is stretched across and down (1 here); with
     * keepAspectRatio the smaller one is used for both.
     */
    protected float scaleFactorX = 1f;
    protected float scaleFactorY = 1f;
    protected boolean keepAspectRatio;

    protected UIView superview;

    protected final List<UIView> subviews = new ArrayList<UIView>();

    protected UIColor backgroundColor;

    protected UIColor tintColor;

    protected int tag;

    protected int autoresizingMask;

    protected boolean userInteractionEnabled = true;

    protected boolean clipsToBounds;

    protected CGAffineTransform transform = new CGAffineTransform();

    protected UIViewContentMode contentMode = UIViewContentMode.UIViewContentModeScaleToFill;

    protected final List<UIGestureRecognizer> gestureRecognizers = new ArrayList<UIGestureRecognizer>();

    private RelativeLayout.LayoutParams defaultLayoutParam;

    private final List<Animator> animatorList = new ArrayList<Animator>();

    private UIResponder nextResponder;

    /**
     * A view over a new UIViewLayout in GenericMainContext.sharedContext; with no shared context
     * yet, no wrapped view is made.
     */
    public UIView() {
        this(GenericMainContext.sharedContext);
    }

    public UIView(Context context) {
        super(context);
        setContext(context);
        if (context != null) {
            setWrappedView(new UIViewLayout(context, this));
        }
    }

    /**
     * A view over the layout resource layoutId, inflated in GenericMainContext.sharedContext.
     */
    public UIView(int layoutId) {
        super(GenericMainContext.sharedContext);
        setContext(GenericMainContext.sharedContext);
        setWrappedView(LayoutInflater.from(context).inflate(layoutId, null, false));
    }

    public UIView(CGRect frame) {
        this();
        if (wrappedView != null) {
            setFrame(frame);
        } else {
            this.frame = copyOf(frame);
        }
    }

    /**
     * A second view object over the same Android view as other, with its frame.
     */
    public UIView(UIView other) {
        super(other.getContext());
        setContext(other.getContext());
        setWrappedView(other.getWrappedView());
        this.frame = copyOf(other.frame);
    }

    public UIView(View view) {
        super(view.getContext());
        setContext(view.getContext());
        setWrappedView(view);
    }

    public UIView(ViewGroup viewGroup) {
        this((View) viewGroup);
    }

    private static CGRect copyOf(CGRect rect) {
        return rect == null ? null : new CGRect(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Also reads the display density, which sets the pixels per point.
     */
    public void setContext(Context context) {
        this.context = context;
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            scaleDensityX = density;
            scaleDensityY = density;
        }
    }

    public View getWrappedView() {
        return wrappedView;
    }

    /**
     * Wraps view and routes its touches to this view's recognizers and responder methods.
     */
    public void setWrappedView(View view) {
        this.wrappedView = view;
        if (view != null) {
            view.setOnTouchListener(new TouchDispatcher(this));
        }
    }

    /**
     * Returns the receiver with its frame set, as initWithFrame: does.
     */
    public Object initWithFrame(CGRect frame) {
        setFrame(frame);
        return this;
    }

    /**
     * Writes the frame, tag, alpha, hidden flag, background and tint colours, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(frame());
        coder.encodeObject(Integer.valueOf(tag));
        coder.encodeObject(Float.valueOf(alpha()));
        coder.encodeObject(Boolean.valueOf(isHidden()));
        coder.encodeObject(backgroundColor);
        coder.encodeObject(tintColor);
    }

    /**
     * Reads back what encodeWithCoder wrote, into this view, and returns it.
     */
    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        setFrame((CGRect) coder.decodeValue());
        setTag((Integer) coder.decodeValue());
        setAlpha((Float) coder.decodeValue());
        setHidden((Boolean) coder.decodeValue());
        setBackgroundColor((UIColor) coder.decodeValue());
        setTintColor((UIColor) coder.decodeValue());
        return this;
    }

    // Geometry

    public float getScaleDensityX() {
        return scaleDensityX;
    }

    public float getScaleDensityY() {
        return scaleDensityY;
    }

    public float getScaleFactorX() {
        return scaleFactorX;
    }

    public float getScaleFactorY() {
        return scaleFactorY;
    }

    public boolean isKeepAspectRatio() {
        return keepAspectRatio;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    public List<Animator> getAnimatorList() {
        return animatorList;
    }

    public RelativeLayout.LayoutParams getDefaultLayoutParam() {
        return defaultLayoutParam;
    }

    public void setDefaultLayoutParam(RelativeLayout.LayoutParams defaultLayoutParam) {
        this.defaultLayoutParam = defaultLayoutParam;
    }

    /**
     * Places the view: the wrapped view gets RelativeLayout parameters of the frame's size in
     * pixels, pinned to the superview's top-left with the origin as margins (a parent of another
     * kind takes the margins over). With keepAspectRatio, the size uses one scale for both sides
     * and the view is centred in the space the frame gives it.
     */
    public void setFrame(CGRect rect) {
        frame = copyOf(rect);
        center = null;
        if (wrappedView == null) {
            return;
        }
        float w = rect.size.width * scaleDensityX;
        float h = rect.size.height * scaleDensityY;
        float x = rect.origin.x * scaleDensityX;
        float y = rect.origin.y * scaleDensityY;
        if (keepAspectRatio) {
            if (scaleFactorX > scaleFactorY) {
                float temp = rect.size.width * scaleDensityY;
                x += (w - temp) / 2;
                w = temp;
            } else {
                float temp = rect.size.height * scaleDensityX;
                y += (h - temp) / 2;
                h = temp;
            }
        }
        if (isAutoresizing(UIViewAutoresizing.UIViewAutoresizingFlexibleLeftMargin)) {
            x = rect.origin.x * scaleDensityX;
        }
        if (isAutoresizing(UIViewAutoresizing.UIViewAutoresizingFlexibleTopMargin)) {
            y = rect.origin.y * scaleDensityY;
        }
        if (defaultLayoutParam == null) {
            defaultLayoutParam = new RelativeLayout.LayoutParams(Math.round(w), Math.round(h));
            defaultLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            defaultLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            defaultLayoutParam.width = Math.round(w);
            defaultLayoutParam.height = Math.round(h);
        }
        defaultLayoutParam.leftMargin = Math.round(x);
        defaultLayoutParam.topMargin = Math.round(y);
        wrappedView.setLayoutParams(defaultLayoutParam);
    }

    /**
     * The frame last set; without one, the wrapped view's laid-out position and size in points.
     */
    public CGRect frame() {
        if (frame != null) {
            return copyOf(frame);
        }
        if (wrappedView == null) {
            return new CGRect();
        }
        return new CGRect(wrappedView.getLeft() / scaleDensityX, wrappedView.getTop() / scaleDensityY,
                wrappedView.getWidth() / scaleDensityX, wrappedView.getHeight() / scaleDensityY);
    }

    public CGRect getFrame() {
        return frame();
    }

    /**
     * The view's own space: origin (0, 0) and the frame's size.
     */
    public CGRect bounds() {
        CGRect f = frame();
        return new CGRect(0, 0, f.size.width, f.size.height);
    }

    public CGRect getBounds() {
        return bounds();
    }

    /**
     * Keeps the centre and gives the view this size.
     */
    public void setBounds(CGRect bounds) {
        CGPoint middle = center();
        setFrame(new CGRect(middle.x - bounds.size.width / 2, middle.y - bounds.size.height / 2,
                bounds.size.width, bounds.size.height));
    }

    /**
     * The middle of the frame, in the superview's space.
     */
    public CGPoint center() {
        if (frame == null && center != null) {
            return new CGPoint(center.x, center.y);
        }
        CGRect f = frame();
        return new CGPoint(CGRect.CGRectGetMidX(f), CGRect.CGRectGetMidY(f));
    }

    public CGPoint getCenter() {
        return center();
    }

    /**
     * Moves the view so that its middle is at point, keeping its size.
     */
    public void setCenter(CGPoint point) {
        CGRect f = frame();
        if (frame == null && f.size.width == 0 && f.size.height == 0) {
            center = new CGPoint(point.x, point.y);
            return;
        }
        setFrame(new CGRect(point.x - f.size.width / 2, point.y - f.size.height / 2, f.size.width, f.size.height));
    }

    public int autoresizingMask() {
        return autoresizingMask;
    }

    /**
     * mask is the OR of UIViewAutoresizing values.
     */
    public void setAutoresizingMask(int mask) {
        this.autoresizingMask = mask;
    }

    public boolean isAutoresizing(UIViewAutoresizing autoresizing) {
        return (autoresizingMask & autoresizing.getValue()) != 0;
    }

    public CGAffineTransform transform() {
        return transform;
    }

    /**
     * Scales, rotates and moves the wrapped view about its middle, as the transform does about the
     * view's centre; a skew cannot be shown and is dropped.
     */
    public void setTransform(CGAffineTransform transform) {
        this.transform = transform;
        if (wrappedView == null) {
            return;
        }
        float scaleX = (float) Math.hypot(transform.a, transform.b);
        float determinant = transform.a * transform.d - transform.b * transform.c;
        float scaleY = scaleX == 0 ? (float) Math.hypot(transform.c, transform.d) : determinant / scaleX;
        wrappedView.setScaleX(scaleX);
        wrappedView.setScaleY(scaleY);
        wrappedView.setRotation((float) Math.toDegrees(Math.atan2(transform.b, transform.a)));
        wrappedView.setTranslationX(transform.tx * scaleDensityX);
        wrappedView.setTranslationY(transform.ty * scaleDensityY);
    }

    /**
     * The size that fits the content within size (points), as the wrapped view measures it.
     */
    public CGSize sizeThatFits(CGSize size) {
        if (wrappedView == null) {
            return new CGSize();
        }
        int widthSpec = size.width > 0
                ? View.MeasureSpec.makeMeasureSpec(Math.round(size.width * scaleDensityX), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = size.height > 0
                ? View.MeasureSpec.makeMeasureSpec(Math.round(size.height * scaleDensityY), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wrappedView.measure(widthSpec, heightSpec);
        return new CGSize(wrappedView.getMeasuredWidth() / scaleDensityX, wrappedView.getMeasuredHeight() / scaleDensityY);
    }

    /**
     * Resizes the view to the size its content needs, keeping its origin.
     */
    public void sizeToFit() {
        CGRect f = frame();
        CGSize fitting = sizeThatFits(new CGSize(0, 0));
        setFrame(new CGRect(f.origin.x, f.origin.y, fitting.width, fitting.height));
    }

    // Hierarchy

    public UIView superview() {
        return superview;
    }

    public NSArray<UIView> subviews() {
        return new NSArray<UIView>(new ArrayList<UIView>(subviews));
    }

    /**
     * The Android group the subviews' wrapped views go in: the wrapped view when it is a group,
     * else none. A view whose content sits deeper (a scroll view's content) answers that group.
     */
    protected ViewGroup subviewGroup() {
        return wrappedView instanceof ViewGroup ? (ViewGroup) wrappedView : null;
    }

    /**
     * Adds view on top of the other subviews, taking it from its old superview first.
     */
    public void addSubview(UIView view) {
        insertSubviewAtIndex(view, subviews.size());
    }

    /**
     * Puts view at index in the subview list (0 is the back); the index is clamped to the list.
     */
    public void insertSubviewAtIndex(UIView view, int index) {
        if (view == null || view == this) {
            return;
        }
        view.removeFromSuperview();
        int position = Math.max(0, Math.min(index, subviews.size()));
        subviews.add(position, view);
        view.superview = this;
        View child = view.getWrappedView();
        ViewGroup group = subviewGroup();
        if (group != null && child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
            int childIndex = 0;
            for (int i = 0; i < position; i++) {
                View below = subviews.get(i).getWrappedView();
                if (below != null && below.getParent() == group) {
                    childIndex = group.indexOfChild(below) + 1;
                }
            }
            if (child.getLayoutParams() != null) {
                group.addView(child, childIndex, child.getLayoutParams());
            } else {
                group.addView(child, childIndex);
            }
        }
        view.didMoveToSuperview();
    }

    public void insertSubviewAboveSubview(UIView view, UIView siblingSubview) {
        int index = subviews.indexOf(siblingSubview);
        insertSubviewAtIndex(view, index < 0 ? subviews.size() : index + 1);
    }

    public void insertSubviewBelowSubview(UIView view, UIView siblingSubview) {
        int index = subviews.indexOf(siblingSubview);
        insertSubviewAtIndex(view, index < 0 ? 0 : index);
    }

    /**
     * Takes the view out of its superview; a view without one is left as it is.
     */
    public void removeFromSuperview() {
        if (superview != null) {
            UIView parent = superview;
            parent.subviews.remove(this);
            superview = null;
            ViewGroup group = parent.subviewGroup();
            if (wrappedView != null && group != null && wrappedView.getParent() == group) {
                group.removeView(wrappedView);
            }
            didMoveToSuperview();
        } else if (wrappedView != null && wrappedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) wrappedView.getParent()).removeView(wrappedView);
        }
    }

    public void bringSubviewToFront(UIView view) {
        if (subviews.contains(view)) {
            insertSubviewAtIndex(view, subviews.size());
        }
    }

    public void sendSubviewToBack(UIView view) {
        if (subviews.contains(view)) {
            insertSubviewAtIndex(view, 0);
        }
    }

    public void exchangeSubviewAtIndexWithSubviewAtIndex(int index1, int index2) {
        UIView first = subviews.get(index1);
        UIView second = subviews.get(index2);
        insertSubviewAtIndex(first, index2);
        insertSubviewAtIndex(second, index1);
    }

    /**
     * Called after the view was added to or taken from a superview; nothing by default.
     */
    public void didMoveToSuperview() {
    }

    public boolean isDescendantOfView(UIView view) {
        for (UIView v = this; v != null; v = v.superview) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * This view or the first subview, depth first, whose tag is tag; null when none is.
     */
    public UIView viewWithTag(int tag) {
        if (this.tag == tag) {
            return this;
        }
        for (UIView subview : subviews) {
            UIView found = subview.viewWithTag(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The window the view is in: the nearest UIWindow up the superview chain, or null.
     */
    public UIWindow window() {
        for (UIView v = this; v != null; v = v.superview) {
            if (v instanceof UIWindow) {
                return (UIWindow) v;
            }
        }
        return null;
    }

    /**
     * Lays out the subviews; called after the wrapped layout placed its children. Nothing by
     * default.
     */
    public void layoutSubviews() {
    }

    public void setNeedsLayout() {
        if (wrappedView != null) {
            wrappedView.requestLayout();
        }
    }

    public void layoutIfNeeded() {
        if (wrappedView != null && wrappedView.isLayoutRequested() && wrappedView.getWidth() > 0) {
            wrappedView.measure(View.MeasureSpec.makeMeasureSpec(wrappedView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(wrappedView.getHeight(), View.MeasureSpec.EXACTLY));
            wrappedView.layout(wrappedView.getLeft(), wrappedView.getTop(), wrappedView.getRight(), wrappedView.getBottom());
        }
    }

    // Coordinates

    private float[] originInWindow() {
        if (wrappedView == null) {
            return new float[2];
        }
        int[] location = new int[2];
        wrappedView.getLocationInWindow(location);
        return new float[] {location[0] / scaleDensityX, location[1] / scaleDensityY};
    }

    /**
     * point, given in this view's space, in view's space (the window's when view is null).
     */
    public CGPoint convertPointToView(CGPoint point, UIView view) {
        float[] from = originInWindow();
        float[] to = view == null ? new float[2] : view.originInWindow();
        return new CGPoint(point.x + from[0] - to[0], point.y + from[1] - to[1]);
    }

    /**
     * point, given in view's space (the window's when view is null), in this view's space.
     */
    public CGPoint convertPointFromView(CGPoint point, UIView view) {
        float[] from = view == null ? new float[2] : view.originInWindow();
        float[] to = originInWindow();
        return new CGPoint(point.x + from[0] - to[0], point.y + from[1] - to[1]);
    }

    public CGRect convertRectToView(CGRect rect, UIView view) {
        return new CGRect(convertPointToView(rect.origin, view), new CGSize(rect.size.width, rect.size.height));
    }

    public CGRect convertRectFromView(CGRect rect, UIView view) {
        return new CGRect(convertPointFromView(rect.origin, view), new CGSize(rect.size.width, rect.size.height));
    }

    public boolean pointInsideWithEvent(CGPoint point, UIEvent event) {
        return CGRect.containsPoint(bounds(), point);
    }

    /**
     * The deepest visible, interactive view under point (in this view's space), front-most
     * subviews first; null when the point is outside.
     */
    public UIView hitTestWithEvent(CGPoint point, UIEvent event) {
        if (isHidden() || !userInteractionEnabled || alpha() < 0.01f || !pointInsideWithEvent(point, event)) {
            return null;
        }
        for (int i = subviews.size() - 1; i >= 0; i--) {
            UIView subview = subviews.get(i);
            CGRect f = subview.frame();
            UIView hit = subview.hitTestWithEvent(new CGPoint(point.x - f.origin.x, point.y - f.origin.y), event);
            if (hit != null) {
                return hit;
            }
        }
        return this;
    }

    // Appearance

    public UIColor backgroundColor() {
        return backgroundColor;
    }

    public UIColor getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * A pattern colour tiles its image; null clears the background.
     */
    public void setBackgroundColor(UIColor color) {
        this.backgroundColor = color;
        if (wrappedView == null) {
            return;
        }
        if (color == null) {
            wrappedView.setBackground(null);
        } else if (color.isFromImage() && color.getDraw() != null) {
            BitmapDrawable pattern = new BitmapDrawable(wrappedView.getResources(), color.getDraw().getBitmap());
            pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            wrappedView.setBackground(pattern);
        } else {
            wrappedView.setBackgroundColor(color.getWrappedColor());
        }
    }

    /**
     * The tint set on this view, or else the superview's; null when none is set up the chain.
     */
    public UIColor tintColor() {
        if (tintColor != null) {
            return tintColor;
        }
        return superview == null ? null : superview.tintColor();
    }

    public UIColor getTintColor() {
        return tintColor();
    }

    public void setTintColor(UIColor tintColor) {
        this.tintColor = tintColor;
        tintColorDidChange();
    }

    /**
     * Called when the tint changed; nothing by default.
     */
    public void tintColorDidChange() {
    }

    public float alpha() {
        return wrappedView == null ? 1f : wrappedView.getAlpha();
    }

    public float getAlpha() {
        return alpha();
    }

    /**
     * Opacity 0..1, clamped to that range.
     */
    public void setAlpha(float alpha) {
        if (wrappedView != null) {
            wrappedView.setAlpha(Math.max(0f, Math.min(1f, alpha)));
        }
    }

    public boolean isHidden() {
        return wrappedView != null && wrappedView.getVisibility() != View.VISIBLE;
    }

    public boolean hidden() {
        return isHidden();
    }

    /**
     * A hidden view keeps its place but is not drawn and gets no touches.
     */
    public void setHidden(boolean hidden) {
        if (wrappedView != null) {
            wrappedView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public boolean isOpaque() {
        return backgroundColor != null && Color.alpha(backgroundColor.getWrappedColor()) == 255;
    }

    public boolean clipsToBounds() {
        return clipsToBounds;
    }

    /**
     * Whether subviews are cut off at this view's edges.
     */
    public void setClipsToBounds(boolean clipsToBounds) {
        this.clipsToBounds = clipsToBounds;
        if (wrappedView instanceof ViewGroup) {
            ((ViewGroup) wrappedView).setClipChildren(clipsToBounds);
        }
        if (wrappedView != null) {
            wrappedView.setClipToOutline(clipsToBounds);
        }
    }

    public UIViewContentMode contentMode() {
        return contentMode;
    }

    public void setContentMode(UIViewContentMode contentMode) {
        this.contentMode = contentMode;
    }

    public int tag() {
        return tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    // Drawing

    /**
     * Draws the view's content in rect (points) into the current graphics context; nothing by
     * default. A subclass overrides it and draws with UIBezierPath, UIColor and the CGContext
     * functions.
     */
    public void drawRect(CGRect rect) {
    }

    /**
     * Marks the view for drawing again.
     */
    public void setNeedsDisplay() {
        if (wrappedView != null) {
            wrappedView.invalidate();
        }
    }

    public void setNeedsDisplayInRect(CGRect rect) {
        setNeedsDisplay();
    }

    /**
     * Runs drawRect with a context over canvas pushed as the current one, scaled so that drawing
     * is in points.
     */
    protected void drawInCanvas(Canvas canvas) {
        CGContextRef context = new CGContextRef(canvas);
        int saved = canvas.save();
        canvas.scale(scaleDensityX, scaleDensityY);
        UIGraphicsContextManager.getInstance().pushContext(context);
        try {
            drawRect(bounds());
        } finally {
            UIGraphicsContextManager.getInstance().popContext();
            canvas.restoreToCount(saved);
        }
    }

    // Events

    public boolean isUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    public boolean userInteractionEnabled() {
        return userInteractionEnabled;
    }

    /**
     * A view without user interaction passes its touches on to the views behind it, to its
     * recognizers and responder methods nothing.
     */
    public void setUserInteractionEnabled(boolean enabled) {
        this.userInteractionEnabled = enabled;
    }

    public NSArray<UIGestureRecognizer> gestureRecognizers() {
        return new NSArray<UIGestureRecognizer>(new ArrayList<UIGestureRecognizer>(gestureRecognizers));
    }

    /**
     * Attaches recognizer: it gets this view's touches from now on, before the view does.
     */
    public void addGestureRecognizer(UIGestureRecognizer recognizer) {
        if (recognizer.view() != null && recognizer.view() != this) {
            recognizer.view().removeGestureRecognizer(recognizer);
        }
        if (!gestureRecognizers.contains(recognizer)) {
            gestureRecognizers.add(recognizer);
        }
        recognizer.setView(this);
    }

    public void removeGestureRecognizer(UIGestureRecognizer recognizer) {
        if (gestureRecognizers.remove(recognizer)) {
            recognizer.setView(null);
        }
    }

    /**
     * Sets the responder that gets the events this view does not handle, in place of the
     * superview; a view controller sets itself on its root view.
     */
    public void setNextResponder(UIResponder responder) {
        this.nextResponder = responder;
    }

    @Override
    public UIResponder nextResponder() {
        return nextResponder != null ? nextResponder : superview;
    }

    /**
     * Hands a MotionEvent of the wrapped view to the enabled recognizers, then, unless one took it
     * and cancels touches in the view, to the responder method of its phase. Returns whether the
     * stream is kept: always for a view Android would not keep it for itself (a plain layout), or
     * when a recognizer took it; an Android widget keeps its own handling otherwise.
     */
    protected boolean dispatchTouch(View v, MotionEvent motionEvent) {
        if (!userInteractionEnabled || isHidden()) {
            return false;
        }
        boolean recognized = false;
        boolean cancelsTouches = false;
        for (UIGestureRecognizer recognizer : new ArrayList<UIGestureRecognizer>(gestureRecognizers)) {
            if (recognizer.isEnabled() && recognizer.onTouch(this, motionEvent)) {
                recognized = true;
                cancelsTouches |= recognizer.cancelsTouchesInView();
            }
        }
        UIEvent event = new UIEvent(motionEvent);
        event.setView(this);
        NSSet<UITouch> touches = event.touchesForView(this);
        if (cancelsTouches) {
            touchesCancelledWithEvent(touches, event);
        } else {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchesBeganWithEvent(touches, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchesMovedWithEvent(touches, event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchesEndedWithEvent(touches, event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchesCancelledWithEvent(touches, event);
                    break;
                default:
                    break;
            }
        }
        return recognized || !(v.isClickable() || v.isLongClickable());
    }
}
