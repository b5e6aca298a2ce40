package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSSet;

/**
 * An object that takes part in event handling. The touch, motion and remote-control methods pass
 * the event on to nextResponder() unless a subclass handles it, as UIKit's responder chain does.
 * Nothing here becomes first responder.
 */
public class UIResponder extends NSObject {

    public UIResponder() {
        super();
    }

    public UIResponder(Context context) {
        super(context);
    }

    /**
     * Returns the receiver, as init does for a plain responder.
     */
    public Object init() {
        return this;
    }

    /**
     * Memory is managed by the Java heap: nothing to release.
     */
    public void release() {
    }

    /**
     * The responder events are passed on to; none by default.
     */
    public UIResponder nextResponder() {
        return null;
    }

    public boolean resignFirstResponder() {
        return true;
    }

    public boolean isFirstResponder() {
        return false;
    }

    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().touchesBeganWithEvent(touches, event);
        }
    }

    public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().touchesMovedWithEvent(touches, event);
        }
    }

    public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().touchesEndedWithEvent(touches, event);
        }
    }

    public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().touchesCancelledWithEvent(touches, event);
        }
    }

    public void motionBeganWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().motionBeganWithEvent(motion, event);
        }
    }

    public void motionEndedWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().motionEndedWithEvent(motion, event);
        }
    }

    public void motionCancelledWithEvent(UIEvent.UIEventSubtype motion, UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().motionCancelledWithEvent(motion, event);
        }
    }

    public void remoteControlReceivedWithEvent(UIEvent event) {
        if (nextResponder() != null) {
            nextResponder().remoteControlReceivedWithEvent(event);
        }
    }

    /**
     * The custom input view shown when the receiver becomes first responder; none by default.
     */
    public UIView inputView() {
        return null;
    }

    public UIView inputAccessoryView() {
        return null;
    }
}
