/*
 * Static helpers that drive the hypnotize app under Robolectric in the way a user would: launch
 * from the launcher intent, touch, click and press dialog buttons. Every input helper runs the
 * main looper afterwards, so click handlers, posted work and activity starts have already happened
 * when the caller checks the result. reset() puts back the static state in Global, AppUtils and
 * AdUtilities, which stays in place from one test to the next in the same JVM, and gives every
 * media data source a fixed duration.
 */
package com.solridex.hypnotize;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app as a user does: the launcher starts MainActivity, a touch opens the pendulum, then
 * taps. Resets the process-wide state that a new process would start with.
 */
final class AppDriver {

    private AppDriver() {
    }

    static void reset() {
        Global.isUnlocked = false;
        Global.currentBobIndex = 1;
        Global.currentMusicIndex = 0;
        Global.limAngleScale = 25.0f;
        Global.keepScreen = true;
        AppUtils.getInstance().setStartup(true);
        AdUtilities.getInstance().setCallback(null);
        // Any data source gets a 1000 ms duration and no preparation delay, so media playback
        // never fails for lack of info.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static MainActivity launch() {
        // The package manager supplies the MAIN/LAUNCHER intent, so the manifest decides what
        // starts. The cast in launch expects MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** A tap: down, then up. */
    static void touch(View view) {
        // Down and up share one down time and are 50 ms apart at (10,10). idle() then runs what
        // the touch posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** Launcher, then a touch on the launch screen. */
    static ActivityController<PendulumActivity> openPendulum() {
        MainActivity main = launch();
        touch(main.findViewById(R.id.mainView));
        // The intent that the app itself started is reused, so whatever it carries reaches
        // PendulumActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<PendulumActivity> controller = Robolectric.buildActivity(PendulumActivity.class, next).setup();
        idle();
        return controller;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now, which is where posted clicks
        // and dialog work end up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog alert() {
        // The most recent AlertDialog that was created, or null when there is none.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        // which is a dialog button constant such as AlertDialog.BUTTON_POSITIVE.
        dialog.getButton(which).performClick();
        idle();
    }
}
