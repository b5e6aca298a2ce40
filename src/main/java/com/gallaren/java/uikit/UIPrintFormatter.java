package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSObject;

/**
 * Lays out content to be printed over one or more pages; each kind of formatter says how its
 * content is placed on a page and drawn there.
 */
public abstract class UIPrintFormatter extends NSObject {

    public UIPrintFormatter() {
        super();
    }

    /**
     * Works out the area the content takes on page pageIndex.
     */
    public abstract void rectForPageAtIndex(int pageIndex);

    /**
     * Draws the part of the content that falls on page pageIndex inside rect.
     */
    public abstract void drawInRectForPageAtIndex(CGRect rect, int pageIndex);

    /**
     * Detaches the formatter from the page renderer it was added to.
     */
    public abstract void removeFromPrintPageRenderer();
}
