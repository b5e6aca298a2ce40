/*
 * A touch-driven control that adds no behavior over UIControlBase: each constructor and override
 * forwards straight to the base. Its own content is four enums: event bit flags for registering
 * and firing target actions, state bit flags, and vertical and horizontal content alignment codes.
 * Event masks pass as a UIControlEvents constant when adding a target but as a raw int when
 * removing, querying or sending, so combined masks are built from getValue() with bitwise OR.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;

import unnamed.UIControlBase;

public class UIControl extends UIControlBase {
	/**
	 * Each single event owns one bit, and the All constants are group masks. AllTouchEvents
	 * (0xFFF) spans bits 0 to 11, covering TouchDown (1) through TouchCancel (256) but not
	 * ValueChanged (4096, bit 12). AllEditingEvents (0xF0000) is exactly bits 16 to 19, the four
	 * editing events.
	 */
	public enum UIControlEvents {
		UIControlEventTouchDown(1 << 0),
		UIControlEventTouchDownRepeat(1 << 1),
		UIControlEventTouchDragInside(1 << 2),
		UIControlEventTouchDragOutside(1 << 3),
		UIControlEventTouchDragEnter(1 << 4),
		UIControlEventTouchDragExit(1 << 5),
		UIControlEventTouchUpInside(1 << 6),
		UIControlEventTouchUpOutside(1 << 7),
		UIControlEventTouchCancel(1 << 8),

		UIControlEventValueChanged(1 << 12),

		UIControlEventEditingDidBegin(1 << 16),
		UIControlEventEditingChanged(1 << 17),
		UIControlEventEditingDidEnd(1 << 18),
		UIControlEventEditingDidEndOnExit(1 << 19),

		UIControlEventAllTouchEvents(0x00000FFF),
		UIControlEventAllEditingEvents(0x000F0000),
		UIControlEventApplicationReserved(0x0F000000),
		/**
		 * 0xF0000000 and 0xFFFFFFFF exceed Integer.MAX_VALUE, so as Java ints they are negative
		 * (-268435456 and -1). Mask tests with & still work on them, but ordering comparisons do
		 * not.
		 */
		UIControlEventSystemReserved(0xF0000000),
		UIControlEventAllEvents(0xFFFFFFFF);

		int value;

		public int getValue() {
			return value;
		}

		UIControlEvents(int value) {
			this.value = value;
		}

		/**
		 * Enum constants are single shared instances, so setValue changes that constant's bit
		 * everywhere in the process, including later getValue calls by other code.
		 */
		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * Normal is 0 and owns no bit, so test it by equality rather than with &. Highlighted,
	 * Disabled and Selected are 1, 2 and 4 and may be combined; for example, Highlighted|Selected
	 * is 5. Reserved (0xFF000000) is a negative int.
	 */
	public enum UIControlState {
		UIControlStateNormal(0),
		UIControlStateHighlighted(1 << 0),
		UIControlStateDisabled(1 << 1),
		UIControlStateSelected(1 << 2),
		UIControlStateApplication(0x00FF0000),
		UIControlStateReserved(0xFF000000);
		private int value;

		UIControlState(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum UIControlContentVerticalAlignment {
		UIControlContentVerticalAlignmentCenter,
		UIControlContentVerticalAlignmentTop,
		UIControlContentVerticalAlignmentBottom,
		UIControlContentVerticalAlignmentFill;

		/**
		 * The value is the ordinal, so it depends on declaration order: Center 0, Top 1, Bottom 2,
		 * Fill 3. Reordering or inserting constants shifts every value after the change.
		 */
		public int getValue() {
			return this.ordinal();
		}
	}

	public enum UIControlContentHorizontalAlignment {
		UIControlContentHorizontalAlignmentCenter(0),
		UIControlContentHorizontalAlignmentLeft(1),
		UIControlContentHorizontalAlignmentRight(2),
		UIControlContentHorizontalAlignmentFill(3);
		/**
		 * Unlike the vertical enum, these values are explicit, so reordering the constants leaves
		 * them unchanged.
		 */
		int value;

		public int getValue() {
			return value;
		}

		UIControlContentHorizontalAlignment(int value) {
			this.value = value;
		}
	}


	public UIControl(Context context) {
		super(context);
	}

	public UIControl(int id) {
		super(id);
	}

	public UIControl(CGRect frame) {
		super(frame);
	}

	public UIControl(UIView view) {
		super(view);
	}

	public UIControl(ViewGroup view) {
		super(view);
	}

	public UIControl(View view) {
		super(view);
	}

	public UIControl() {
		super();
	}

	/**
	 * The tracking hooks and their boolean results pass through unchanged; what a true from begin
	 * or continue tracking leads to is decided by the base.
	 */
	@Override
	public boolean beginTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
		return super.beginTrackingWithTouchWithEvent(touch, event);
	}

	@Override
	public boolean continueTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
		return super.continueTrackingWithTouchWithEvent(touch, event);
	}

	@Override
	public void endTrackingWithTouchWithEvent(UITouch touch, UIEvent event) {
		super.endTrackingWithTouchWithEvent(touch, event);
	}

	@Override
	public void cancelTrackingWithEvent(UIEvent event) {
		super.cancelTrackingWithEvent(event);
	}

	@Override
	public boolean isTracking() {
		return super.isTracking();
	}

	@Override
	public boolean isTouchInside() {
		return super.isTouchInside();
	}

	@Override
	public int allControlEvents() {
		return super.allControlEvents();
	}

	@Override
	public void addTargetActionForControlEvents(Object target, SEL action, UIControlEvents controlEvents) {
		super.addTargetActionForControlEvents(target, action, controlEvents);
	}

	/**
	 * Adding takes one UIControlEvents constant, but removal takes an int mask, so one removal
	 * call can cover several events. For example, TouchDown|TouchUpInside is 1|64 = 65.
	 */
	@Override
	public void removeTargetActionForControlEvents(Object target, SEL action, int controlEvents) {
		super.removeTargetActionForControlEvents(target, action, controlEvents);
	}

	@Override
	public NSSet<?> allTargets() {
		return super.allTargets();
	}

	@Override
	public NSArray<?> actionsForTargetForControlEvent(Object target, int controlEvent) {
		return super.actionsForTargetForControlEvent(target, controlEvent);
	}

	@Override
	public void sendActionsForControlEvents(int controlEvents) {
		super.sendActionsForControlEvents(controlEvents);
	}

	@Override
	public void sendActionToForEvent(SEL action, Object target, UIEvent event) {
		super.sendActionToForEvent(action, target, event);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	@Override
	public boolean isSelected() {
		return super.isSelected();
	}

	@Override
	public boolean isHighlighted() {
		return super.isHighlighted();
	}

	/**
	 * isEnabled and getEnabled forward to separate base methods; setEnabled is the only setter
	 * overridden here.
	 */
	@Override
	public boolean getEnabled() {
		return super.getEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public int state() {
		return super.state();
	}

	@Override
	public UIControlContentVerticalAlignment contentVerticalAlignment() {
		return super.contentVerticalAlignment();
	}

	@Override
	public UIControlContentHorizontalAlignment contentHorizontalAlignment() {
		return super.contentHorizontalAlignment();
	}

	/**
	 * state() and getState() return a raw int rather than UIControlState, so a combined value such
	 * as 5 matches no single constant; test individual bits using getValue().
	 */
	@Override
	public int getState() {
		return super.getState();
	}
}
