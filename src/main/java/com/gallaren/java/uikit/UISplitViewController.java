package com.gallaren.java.uikit;

import android.app.Activity;

/**
 * A container controller showing a master and a detail controller side by side. A child finds it
 * through splitViewController(), which walks up its parents.
 */
public class UISplitViewController extends UIViewController {

    public UISplitViewController() {
        super();
    }

    public UISplitViewController(Activity activity) {
        super(activity);
    }
}
