package com.gallaren.java.uikit;

import android.app.Activity;

/**
 * A container controller whose children are chosen by a tab bar. A child finds it through
 * tabBarController(), which walks up its parents.
 */
public class UITabBarController extends UIViewController {

    public UITabBarController(Activity activity) {
        super(activity);
    }
}
