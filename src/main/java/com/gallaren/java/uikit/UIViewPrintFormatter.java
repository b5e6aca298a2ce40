/*
 * Exposes a print formatter under UIKit-style names; each drawing, page-rect, removal and view
 * call passes unchanged to the inherited PrintPageRenderer, and the class adds no state or logic.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.PrintPageRenderer;

public class UIViewPrintFormatter extends PrintPageRenderer{

	@Override
	public void drawInRectForPageAtIndex(CGRect bounds, int pageIndex) {
		super.drawInRectForPageAtIndex(bounds, pageIndex);
	}

	@Override
	public void rectForPageAtIndex(int pageIndex) {
		super.rectForPageAtIndex(pageIndex);
	}

	@Override
	public void removeFromPrintPageRenderer() {
		super.removeFromPrintPageRenderer();
	}

	/**
	 * The view that is associated with the formatter.
	 * @return
	 */
	@Override
	public UIView view() {
		// Returns whatever view the inherited renderer holds; nothing in this class sets one.
		return super.view();
	}

}
