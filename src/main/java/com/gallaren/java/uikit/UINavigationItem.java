package com.gallaren.java.uikit;

import android.content.Context;

import unnamed.NavigationItem;

/**
 * What a navigation bar shows for one view controller: title and bar button items; the behaviour
 * is in NavigationItem.
 */
public class UINavigationItem extends NavigationItem {

    public UINavigationItem() {
        super();
    }

    public UINavigationItem(Context context) {
        super(context);
    }
}
