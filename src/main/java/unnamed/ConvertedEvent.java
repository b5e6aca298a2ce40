package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIWindow;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The logic of UIEvent. Every event here is a touch event made from an Android MotionEvent, with
 * one UITouch per pointer, in points of the event's coordinates (the view it was delivered to,
 * once setView names it).
 */
public class ConvertedEvent extends NSObject {

    private MotionEvent wrappedMotionEvent;

    private double timestamp;

    private final Set<UITouch> touches = new LinkedHashSet<UITouch>();

    public ConvertedEvent(Context context) {
        super(context);
        timestamp = android.os.SystemClock.uptimeMillis() / 1000.0;
    }

    public ConvertedEvent(MotionEvent motionEvent) {
        super();
        this.wrappedMotionEvent = motionEvent;
        this.timestamp = motionEvent.getEventTime() / 1000.0;
        float density = Resources.getSystem().getDisplayMetrics().density;
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            float x = motionEvent.getX(i) / density;
            float y = motionEvent.getY(i) / density;
            float previousX = x;
            float previousY = y;
            if (motionEvent.getHistorySize() > 0) {
                previousX = motionEvent.getHistoricalX(i, motionEvent.getHistorySize() - 1) / density;
                previousY = motionEvent.getHistoricalY(i, motionEvent.getHistorySize() - 1) / density;
            }
            touches.add(new UITouch(x, y, previousX, previousY, null));
        }
    }

    public ConvertedEvent() {
        this((Context) null);
    }

    public MotionEvent getWrappedMotionEvent() {
        return wrappedMotionEvent;
    }

    /**
     * Names the view the event was delivered to; its touches are then that view's.
     */
    public void setView(UIView view) {
        for (UITouch touch : touches) {
            touch.setView(view);
        }
    }

    public NSSet<UITouch> allTouches() {
        return new NSSet<UITouch>(new LinkedHashSet<UITouch>(touches));
    }

    public UIEvent.UIEventSubtype subtype() {
        return UIEvent.UIEventSubtype.UIEventSubtypeNone;
    }

    /**
     * Seconds since the system started.
     */
    public double timestamp() {
        return timestamp;
    }

    /**
     * The touches of the recognizer's view and of the views inside it.
     */
    public NSSet<UITouch> touchesForGestureRecognizer(UIGestureRecognizer recognizer) {
        Set<UITouch> found = new LinkedHashSet<UITouch>();
        UIView recognizerView = recognizer.view();
        for (UITouch touch : touches) {
            if (recognizerView != null && touch.view() != null && touch.view().isDescendantOfView(recognizerView)) {
                found.add(touch);
            }
        }
        return new NSSet<UITouch>(found);
    }

    /**
     * The touches on view itself.
     */
    public NSSet<UITouch> touchesForView(UIView view) {
        Set<UITouch> found = new LinkedHashSet<UITouch>();
        for (UITouch touch : touches) {
            if (touch.view() == view) {
                found.add(touch);
            }
        }
        return new NSSet<UITouch>(found);
    }

    /**
     * The touches on views in window.
     */
    public NSSet<UITouch> touchesForWindow(UIWindow window) {
        Set<UITouch> found = new LinkedHashSet<UITouch>();
        for (UITouch touch : touches) {
            if (window != null && touch.window() == window) {
                found.add(touch);
            }
        }
        return new NSSet<UITouch>(found);
    }

    public UIEvent.UIEventType type() {
        return UIEvent.UIEventType.UIEventTypeTouches;
    }
}
