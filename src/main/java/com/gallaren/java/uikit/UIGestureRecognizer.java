/*
 * Declares the gesture recognizer type that sits on top of its adapter class. The touch, location,
 * failure-dependency, target-action and reset methods are re-declared abstract, so every concrete
 * subclass must implement them. The enabled, delay, cancel, delegate, view, state and context
 * accessors only call the adapter. Subclasses take input in two forms: Android MotionEvents in
 * onTouch, and UITouch sets in the touches...WithEvent callbacks.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.protocols.UIGestureRecognizerDelegate;

import unnamed.UIGestureRecognizerAdapter;

public abstract class UIGestureRecognizer extends UIGestureRecognizerAdapter {

	/**
	 * Each state's number is its declaration position, so Possible is 0, Began is 1 and Recognized
	 * is 6. Inserting or reordering constants changes every value after that point.
	 */
	public enum UIGestureRecognizerState {
		UIGestureRecognizerStatePossible, UIGestureRecognizerStateBegan, UIGestureRecognizerStateChanged, UIGestureRecognizerStateEnded, UIGestureRecognizerStateCancelled, UIGestureRecognizerStateFailed, UIGestureRecognizerStateRecognized;

		public int getValue() {
			return this.ordinal();
		}
	}

	public UIGestureRecognizer() {
		super();
	}
	
	public UIGestureRecognizer(Context context){
		super(context);
	}
	

	/**
	 * Abstract even where the adapter declares a body, so a subclass cannot inherit the adapter's
	 * version and must supply each one.
	 */
	@Override
	public abstract long numberOfTouches();
	@Override
	public abstract CGPoint locationOfTouchInView(long touchIndex,UIView view);
	@Override
	public abstract CGPoint locationInView(UIView view);
	@Override
	public abstract void ignoreTouchForEvent(UITouch touch, UIEvent event);
	@Override
	public abstract boolean canPreventGestureRecognizer(
			UIGestureRecognizer preventedGestureRecognizer);
	@Override
	public abstract boolean canBePreventedByGestureRecognizer(
			UIGestureRecognizer preventingGestureRecognizer);
	@Override
	public abstract boolean shouldRequireFailureOfGestureRecognizer(
			UIGestureRecognizer otherGestureRecognizer);
	@Override
	public abstract boolean shouldBeRequiredToFailByGestureRecognizer(
			UIGestureRecognizer otherGestureRecognizer);
	@Override
	public abstract UIGestureRecognizer initWithTargetAction(Object target, SEL action);
	@Override
	public abstract void addTargetAction(Object target, SEL action);
	@Override
	public abstract void removeTargetAction(Object target, SEL action);
	
	/**
	 * The accessors from here to state() add no behaviour; each calls the adapter method of the
	 * same name.
	 */
	@Override
	public boolean cancelsTouchesInView() {
		return super.cancelsTouchesInView();
	}
	@Override
	public boolean delaysTouchesBegan() {
		return super.delaysTouchesBegan();
	}
	@Override
	public boolean delaysTouchesEnded() {
		return super.delaysTouchesEnded();
	}
	
	@Override
	public UIGestureRecognizerDelegate delegate() {
		return super.delegate();
	}
	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}
	@Override
	public void setCancelsTouchesInView(boolean cancelsTouchesInView) {
		super.setCancelsTouchesInView(cancelsTouchesInView);
	}
	@Override
	public void setDelaysTouchesBegan(boolean delaysTouchesBegan) {
		super.setDelaysTouchesBegan(delaysTouchesBegan);
	}
	@Override
	public void setDelaysTouchesEnded(boolean delaysTouchesEnded) {
		super.setDelaysTouchesEnded(delaysTouchesEnded);
	}
	@Override
	public void setDelegate(UIGestureRecognizerDelegate delegate) {
		super.setDelegate(delegate);
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
	/**
	 * view() and getView() each call their own adapter method and do not go through each other
	 * here.
	 */
	@Override
	public UIView view() {
		return super.view();
	}
	
	@Override
	public UIView getView() {
		return super.getView();
	}
	@Override
	public void setView(UIView view) {
		super.setView(view);
	}
	@Override
	public UIGestureRecognizerState state() {
		return super.state();
	}
	
	
	/**
	 * Only touchesBegan types its set as NSSet<UITouch>. The moved, ended and cancelled callbacks
	 * take NSSet<?>, so overrides must keep these exact parameter types and cast the elements
	 * themselves.
	 */
	@Override
	public abstract void touchesBeganWithEvent(NSSet<UITouch> touches,
			UIEvent event);
	@Override
	public abstract void touchesMovedWithEvent(NSSet<?> touches, UIEvent event);
	@Override
	public abstract void touchesEndedWithEvent(NSSet<?> touches, UIEvent event);
	@Override
	public abstract void touchesCancelledWithEvent(NSSet<?> touches,
			UIEvent event);
	@Override
	public abstract void reset();
	
	/**
	 * The only abstract method here that takes a raw Android MotionEvent; each subclass decides
	 * how it relates to the UITouch-based callbacks above.
	 */
	@Override
	public abstract boolean onTouch(UIView v, MotionEvent event);
	@Override
	public abstract void requireGestureRecognizerToFail(UIGestureRecognizer otherGestureRecognizer);

	@Override
	public void setContext(Context context) {
		super.setContext(context);
	}
	@Override
	public Context getContext() {
		return super.getContext();
	}
}
