/*
 * Touch-event class whose constructors and accessors all hand straight to ConvertedEvent; it can
 * be built from an application context, from an Android MotionEvent or with no argument. It adds
 * the event type and subtype enums and the integer code each exposes through getValue.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.foundations.NSSet;

import unnamed.ConvertedEvent;

public class UIEvent extends ConvertedEvent {

    public UIEvent(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * The MotionEvent goes unchanged to the superclass constructor; this class declares no fields,
     * so any event state is inherited.
     */
    public UIEvent(MotionEvent motionEvent) {
        super(motionEvent);
    }

    public UIEvent() {}

    @Override
    public NSSet<UITouch> allTouches() {
        return super.allTouches();
    }

    @Override
    public UIEventSubtype subtype() {
        return super.subtype();
    }

    @Override
    public double timestamp() {
        return super.timestamp();
    }

    @Override
    public NSSet<UITouch> touchesForGestureRecognizer(UIGestureRecognizer recognizer) {
        return super.touchesForGestureRecognizer(recognizer);
    }

    @Override
    public NSSet<UITouch> touchesForView(UIView view) {
        return super.touchesForView(view);
    }

    @Override
    public NSSet<UITouch> touchesForWindow(UIWindow window) {
        return super.touchesForWindow(window);
    }

    @Override
    public UIEventType type() {
        return super.type();
    }

    /**
     * Event types.
     */
    public static enum UIEventType{
        /**
         * Codes are ordinals: Touches 0, Motion 1, RemoteControl 2, so reordering the constants
         * changes the codes.
         */
        UIEventTypeTouches,
        UIEventTypeMotion,
        UIEventTypeRemoteControl;

        public int getValue(){
            return this.ordinal();
        }
    }

    /**
     * Codes are explicit and have gaps: motion subtypes are 0 and 1 and remote-control ones run
     * 100 to 109, so use getValue, not ordinal(); RemoteControlPlay has ordinal 2 but value 100.
     */
    public static enum UIEventSubtype {
        UIEventSubtypeNone(0),
        UIEventSubtypeMotionShake(1),
        UIEventSubtypeRemoteControlPlay(100),
        UIEventSubtypeRemoteControlPause(101),
        UIEventSubtypeRemoteControlStop(102),
        UIEventSubtypeRemoteControlTogglePlayPause(103),
        UIEventSubtypeRemoteControlNextTrack(104),
        UIEventSubtypeRemoteControlPreviousTrack(105),
        UIEventSubtypeRemoteControlBeginSeekingBackward(106),
        UIEventSubtypeRemoteControlEndSeekingBackward(107),
        UIEventSubtypeRemoteControlBeginSeekingForward(108),
        UIEventSubtypeRemoteControlEndSeekingForward(109);

        int value;

        private UIEventSubtype(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
