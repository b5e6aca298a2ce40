package com.gallaren.java.uikit;

import android.content.Context;

/**
 * A bar of bar button items at the bottom of the screen.
 */
public class UIToolbar extends UIView {

    public UIToolbar() {
        super();
    }

    public UIToolbar(Context context) {
        super(context);
    }
}
