/*
 * Extends NSObject with four void, no-argument methods, so implementors receive no controllers and
 * return nothing to the caller.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.protocols.NSObject;

public interface UIViewControllerTransitioningDelegate extends NSObject{

	public void animationControllerForPresentedControllerPresentingControllerSourceController();
	public void animationControllerForDismissedController();
	public void interactionControllerForPresentation();
	public void interactionControllerForDismissal();
}
