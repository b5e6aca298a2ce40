package com.gallaren.java.uikit;

import android.app.Activity;

import unnamed.NavigationStackController;

/**
 * A stack of view controllers shown one at a time, with a navigation bar; the behaviour is in
 * NavigationStackController.
 */
public class UINavigationController extends NavigationStackController {

    public UINavigationController(Activity activity) {
        super(activity);
    }
}
