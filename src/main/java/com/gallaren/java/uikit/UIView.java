package com.gallaren.java.uikit;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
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
        UIViewAutoresizingFlexibleLeftMargin(1),
        UIViewAutoresizingFlexibleTopMargin(1 << 3);

        private final int value;

        UIViewAutoresizing(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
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
     * Always null here; SwitchControl's setFrame clears it.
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
     * kind takes the margins over).
     */
    public void setFrame(CGRect rect) {
        frame = copyOf(rect);
        if (wrappedView == null) {
            return;
        }
        float w = rect.size.width * scaleDensityX;
        float h = rect.size.height * scaleDensityY;
        float x = rect.origin.x * scaleDensityX;
        float y = rect.origin.y * scaleDensityY;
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

    /**
     * The view's own space: origin (0, 0) and the frame's size.
     */
    public CGRect bounds() {
        CGRect f = frame();
        return new CGRect(0, 0, f.size.width, f.size.height);
    }

    public boolean isAutoresizing(UIViewAutoresizing autoresizing) {
        return (autoresizingMask & autoresizing.getValue()) != 0;
    }

    // Hierarchy

    public UIView superview() {
        return superview;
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

    // Appearance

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

    /**
     * A hidden view keeps its place but is not drawn and gets no touches.
     */
    public void setHidden(boolean hidden) {
        if (wrappedView != null) {
            wrappedView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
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
