/*
 * Checks the pendulum screen: the swing animation's angle and pivot, the chosen bob image, the
 * stop and settings buttons with their saved counters, and the chain length in each orientation.
 * Angle and pivot are read by initializing the view's animation at 200x300 and mapping points
 * through its transformation at time 0. The settings tests reuse these helpers.
 */
package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PenulumFragmentTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** The angle of the swing at its start, after checking that its pivot is the view's top centre. */
    static float startAngle(View gameView) {
        Animation swing = gameView.getAnimation();
        assertTrue(swing instanceof RotateAnimation);
        // The same 200x300 size is given as view and parent, so a top-centre pivot sits at (100,
        // 0), and a rotation about it leaves that point fixed.
        swing.initialize(200, 300, 200, 300);
        Transformation t = new Transformation();
        swing.getTransformation(0, t);
        float[] top = {100, 0};
        t.getMatrix().mapPoints(top);
        assertEquals(100, top[0], 0.01);
        assertEquals(0, top[1], 0.01);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        // In an Android Matrix, a rotation by θ puts cos θ in values[0] and sin θ in values[3], so
        // atan2 returns θ, for example -25 for a swing starting at -25 degrees.
        return (float) Math.toDegrees(Math.atan2(values[3], values[0]));
    }

    /** Checks that the swing turns about the point at relative height y of a 200x300 view. */
    static void assertPivotAt(View gameView, float y) {
        Animation swing = gameView.getAnimation();
        swing.initialize(200, 300, 200, 300);
        Transformation t = new Transformation();
        swing.getTransformation(0, t);
        // Only the vertical coordinate is checked: for y = -0.3 the point is (100, -90), 90 pixels
        // above the view's top, and it must keep that height.
        float[] pivot = {100, 300 * y};
        t.getMatrix().mapPoints(pivot);
        assertEquals(300 * y, pivot[1], 0.01);
    }

    @Test
    public void swingsTheChosenBobAroundTheTop() {
        Global.currentBobIndex = 3;
        PendulumActivity activity = AppDriver.openPendulum().get();

        // The start angle is the swing limit negated, -25 as reset leaves it; bob index 3 selects
        // the ring drawable.
        assertEquals(-25, startAngle(activity.findViewById(R.id.gameView)), 0.01);
        ImageView bob = activity.findViewById(R.id.bobView);
        assertEquals(R.drawable.ring, shadowOf(bob.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stopAndRestartAreCountedAndSettingsPressesToo() {
        PendulumActivity activity = AppDriver.openPendulum().get();
        View stop = activity.findViewById(R.id.stopAnimation);
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);

        AppDriver.click(activity.getWindow().getDecorView(), R.id.stopAnimation);
        assertTrue(stop.isSelected());
        assertNull(activity.findViewById(R.id.gameView).getAnimation());
        // Only a stop is counted; the restart below leaves stop_count at 1.
        assertEquals(1, prefs.getInt("stop_count", 0));

        AppDriver.click(activity.getWindow().getDecorView(), R.id.stopAnimation);
        assertFalse(stop.isSelected());
        assertNotNull(activity.findViewById(R.id.gameView).getAnimation());
        assertEquals(1, prefs.getInt("stop_count", 0));

        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        assertEquals(1, prefs.getInt("setting_count", 0));
        // Each press of the settings button is counted and opens the fragment tagged settingFrm.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("settingFrm"));
    }

    @Test
    public void chainLengthFollowsTheOrientation() {
        ActivityController<PendulumActivity> controller = AppDriver.openPendulum();
        View chain = controller.get().findViewById(R.id.chainView);
        int portraitHeight = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        // The chain is 60 percent of the display height, truncated: a 470-pixel height would give
        // (int) 282.0 = 282.
        assertEquals((int) (portraitHeight * 0.6f), chain.getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+land");
        // The chain view found before the change is still the one checked after it, so the change
        // must keep the same view objects.
        controller.configurationChange();
        AppDriver.idle();

        int landscapeHeight = controller.get().getResources().getDisplayMetrics().heightPixels;
        assertTrue(landscapeHeight < portraitHeight);
        assertEquals((int) (landscapeHeight * 0.6f), chain.getLayoutParams().height);
        View gameView = controller.get().findViewById(R.id.gameView);
        assertPivotAt(gameView, -0.3f);

        // a bob chosen in landscape restarts the swing on the next layout, still about the landscape pivot
        Global.currentBobIndex = 3;
        // The layout pass requested here restarts the swing with the ring, and the pivot must stay
        // at the landscape value.
        chain.requestLayout();
        AppDriver.idle();
        assertEquals(R.drawable.ring, shadowOf(((ImageView) controller.get().findViewById(R.id.bobView)).getDrawable()).getCreatedFromResId());
        assertPivotAt(gameView, -0.3f);
    }
}
