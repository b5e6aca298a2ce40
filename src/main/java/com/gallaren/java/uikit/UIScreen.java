package com.gallaren.java.uikit;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * The device screen, in points: its size over the display density of
 * GenericMainContext.sharedContext (of the system resources before that is set). The metrics are
 * read again on every mainScreen() call, so a rotation shows in the next one.
 */
public class UIScreen extends NSObject {

    private static final UIScreen mainScreen = new UIScreen();

    /**
     * The screen less the status bar, in points.
     */
    public CGRect applicationFrame = new CGRect();

    private CGRect bounds = new CGRect();

    private float scale = 1f;

    private UIScreen() {
        super();
    }

    public static UIScreen mainScreen() {
        mainScreen.update();
        return mainScreen;
    }

    private void update() {
        Context context = GenericMainContext.sharedContext;
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        scale = metrics.density;
        bounds = new CGRect(0, 0, metrics.widthPixels / scale, metrics.heightPixels / scale);
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        float statusBar = statusBarId == 0 ? 0 : resources.getDimensionPixelSize(statusBarId) / scale;
        applicationFrame = new CGRect(0, statusBar, bounds.size.width, bounds.size.height - statusBar);
    }

    public CGRect bounds() {
        return new CGRect(0, 0, bounds.size.width, bounds.size.height);
    }

    /**
     * Pixels per point: the display density.
     */
    public float scale() {
        return scale;
    }
}
