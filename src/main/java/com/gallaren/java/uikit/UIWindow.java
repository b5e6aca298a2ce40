package com.gallaren.java.uikit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * The view at the root of a view hierarchy: the content of an Activity. makeKeyAndVisible sets its
 * wrapped layout as the Activity's content view; the last window made key is the key window.
 */
public class UIWindow extends UIView {

    private static UIWindow keyWindow;

    private float windowLevel;

    public UIWindow() {
        super();
    }

    public UIWindow(Context context) {
        super(context);
    }

    public UIWindow(CGRect frame) {
        super(frame);
    }

    /**
     * The window last made key, or null.
     */
    public static UIWindow keyWindow() {
        return keyWindow;
    }

    public boolean isKeyWindow() {
        return keyWindow == this;
    }

    public void makeKeyWindow() {
        keyWindow = this;
    }

    /**
     * Makes this the key window and shows it as the content of its Activity (the shared one when
     * its context is not an Activity).
     */
    public void makeKeyAndVisible() {
        makeKeyWindow();
        setHidden(false);
        Activity activity = context instanceof Activity ? (Activity) context : GenericMainContext.sharedContext;
        View view = getWrappedView();
        if (activity != null && view != null && view.getParent() == null) {
            activity.setContentView(view);
        }
    }

    public float windowLevel() {
        return windowLevel;
    }

    public void setWindowLevel(float windowLevel) {
        this.windowLevel = windowLevel;
    }

    public UIScreen screen() {
        return UIScreen.mainScreen();
    }

    /**
     * A window is the top of its hierarchy; the events it does not handle go nowhere further.
     */
    @Override
    public UIWindow window() {
        return this;
    }
}
