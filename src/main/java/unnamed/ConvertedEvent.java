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
 * The logic of UIEvent. An event made from an Android MotionEvent is a touch event with one UITouch
 * per pointer, in points of the event's coordinates (the view it was delivered to, once setView
 * names it); the pointer the action is about is in the began or ended phase, the others moved or
 * stationary. Motion and remote-control events carry no touches.
 */
public class ConvertedEvent extends NSObject {

    private MotionEvent wrappedMotionEvent;

    private UIEvent.UIEventType type = UIEvent.UIEventType.UIEventTypeTouches;

    private UIEvent.UIEventSubtype subtype = UIEvent.UIEventSubtype.UIEventSubtypeNone;

    private double timestamp;

    private final Set<UITouch> touches = new LinkedHashSet<UITouch>();

    private UIView view;

    public ConvertedEvent(Context context) {
        super(context);
        timestamp = android.os.SystemClock.uptimeMillis() / 1000.0;
    }

    public ConvertedEvent(MotionEvent motionEvent) {
        super();
        this.wrappedMotionEvent = motionEvent;
        this.timestamp = motionEvent.getEventTime() / 1000.0;
        float density = Resources.getSystem().getDisplayMetrics().density;
        int action = motionEvent.getActionMasked();
        int actionIndex = motionEvent.getActionIndex();
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            float x = motionEvent.getX(i) / density;
            float y = motionEvent.getY(i) / density;
            float previousX = x;
            float previousY = y;
            if (motionEvent.getHistorySize() > 0) {
                previousX = motionEvent.getHistoricalX(i, motionEvent.getHistorySize() - 1) / density;
                previousY = motionEvent.getHistoricalY(i, motionEvent.getHistorySize() - 1) / density;
            }
            touches.add(new UITouch(x, y, previousX, previousY, null, phaseOf(action, i == actionIndex), timestamp));
        }
    }

    public ConvertedEvent() {
        this((Context) null);
    }

    private static UITouch.UITouchPhase phaseOf(int action, boolean actionPointer) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return UITouch.UITouchPhase.UITouchPhaseBegan;
            case MotionEvent.ACTION_POINTER_DOWN:
                return actionPointer ? UITouch.UITouchPhase.UITouchPhaseBegan : UITouch.UITouchPhase.UITouchPhaseStationary;
            case MotionEvent.ACTION_MOVE:
                return UITouch.UITouchPhase.UITouchPhaseMoved;
            case MotionEvent.ACTION_UP:
                return UITouch.UITouchPhase.UITouchPhaseEnded;
            case MotionEvent.ACTION_POINTER_UP:
                return actionPointer ? UITouch.UITouchPhase.UITouchPhaseEnded : UITouch.UITouchPhase.UITouchPhaseStationary;
            case MotionEvent.ACTION_CANCEL:
                return UITouch.UITouchPhase.UITouchPhaseCancelled;
            default:
                return UITouch.UITouchPhase.UITouchPhaseStationary;
        }
    }

    public MotionEvent getWrappedMotionEvent() {
        return wrappedMotionEvent;
    }

    /**
     * Names the view the event was delivered to; its touches are then that view's.
     */
    public void setView(UIView view) {
        this.view = view;
        for (UITouch touch : touches) {
            touch.setView(view);
        }
    }

    public UIView getView() {
        return view;
    }

    public NSSet<UITouch> allTouches() {
        return new NSSet<UITouch>(new LinkedHashSet<UITouch>(touches));
    }

    public UIEvent.UIEventSubtype subtype() {
        return subtype;
    }

    /**
     * Sets the subtype and with it the type: a shake is a motion event, the remote-control
     * subtypes are remote-control events, None is a touch event.
     */
    public void setSubtype(UIEvent.UIEventSubtype subtype) {
        this.subtype = subtype;
        if (subtype == UIEvent.UIEventSubtype.UIEventSubtypeMotionShake) {
            type = UIEvent.UIEventType.UIEventTypeMotion;
        } else if (subtype.getValue() >= UIEvent.UIEventSubtype.UIEventSubtypeRemoteControlPlay.getValue()) {
            type = UIEvent.UIEventType.UIEventTypeRemoteControl;
        } else {
            type = UIEvent.UIEventType.UIEventTypeTouches;
        }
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
        return type;
    }
}
