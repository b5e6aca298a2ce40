package com.gallaren.java.uikit;

import android.content.Context;

import unnamed.NavigationBar;

/**
 * The bar at the top of a navigation controller, on the Activity's ActionBar; the behaviour is in
 * NavigationBar.
 */
public class UINavigationBar extends NavigationBar {

    public UINavigationBar(Context context) {
        super(context);
    }
}
