/*
 * Opens settings over the pendulum before each test and checks what its controls change. These are
 * the chosen bob and swing limit as seen back on the pendulum, the purchase prompt for locked
 * bobs, the auto-lock switch with its window flag and saved value, and the intents sent by the
 * share, like and more-apps buttons. back closes settings and confirms the fragment is gone, which
 * is when the pendulum shows the new choices.
 */
package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private PendulumActivity activity;
    private View settings;

    @Before
    public void setUp() {
        AppDriver.reset();
        activity = AppDriver.openPendulum().get();
        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        settings = activity.settingsFragment.getView();
    }

    private void back() {
        AppDriver.click(settings, R.id.btn_back);
        // settingFrm is the tag the settings fragment is added under when the pendulum opens it.
        assertNull(activity.getFragmentManager().findFragmentByTag("settingFrm"));
    }

    @Test
    public void freeBobAndAngleChosenHereShowOnThePendulumWhenBack() {
        AppDriver.click(settings, R.id.bobItem4);
        assertEquals(3, Global.currentBobIndex);
        assertTrue(((BobItemView) settings.findViewById(R.id.bobItem4)).selected);
        ((SeekBar) settings.findViewById(R.id.sliderView)).setProgress(40);
        // The slider progress is copied into limAngleScale unscaled, so 40 later shows as a start
        // angle of -40.
        assertEquals(40, Global.limAngleScale, 0);

        back();
        ImageView bob = activity.findViewById(R.id.bobView);
        assertEquals(R.drawable.ring, shadowOf(bob.getDrawable()).getCreatedFromResId());
        assertEquals(-40, PenulumFragmentTest.startAngle(activity.findViewById(R.id.gameView)), 0.01);
    }

    @Test
    public void lockedBobOpensThePurchasePrompt() {
        AppDriver.click(settings, R.id.bobItem1);
        AlertDialog prompt = AppDriver.alert();
        assertTrue(prompt.isShowing());
        AppDriver.press(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        // Dismissing the prompt leaves the bob index at its value before the click, 1.
        assertEquals(1, Global.currentBobIndex);

        AppDriver.click(settings, R.id.bobItem6);
        // Confirming starts the purchase flow; with no paid result the index is unchanged and an
        // error alert follows.
        AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, Global.currentBobIndex);
        // The purchase ran and came back unpaid.
        assertEquals("Error: " + activity.getString(R.string.inapp_cancel),
                shadowOf(AppDriver.alert()).getMessage().toString());
    }

    @Test
    public void autoLockFlipsTheLabelTheWindowFlagAndTheSavedValue() {
        TextView label = settings.findViewById(R.id.txtAutoLock);
        // While keepScreen is on the label shows the auto_lock_off string; one click turns
        // keepScreen off and shows auto_lock_on.
        assertEquals(activity.getString(R.string.auto_lock_off), label.getText().toString());

        AppDriver.click(settings, R.id.btnAutoLock);
        assertFalse(Global.keepScreen);
        assertEquals(activity.getString(R.string.auto_lock_on), label.getText().toString());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("keep_screen", true));

        // A newly opened activity reads keep_screen from preferences, so the window flag stays off
        // there too.
        PendulumActivity next = AppDriver.openPendulum().get();
        assertFalse(Global.keepScreen);
        assertEquals(0, next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void shareLikeAndMoreAppsSendTheirIntentsAndRestoreIsHidden() {
        assertEquals(View.GONE, settings.findViewById(R.id.btnRestore).getVisibility());

        AppDriver.click(settings, R.id.btnShare);
        // Each button starts one activity, read back in order from the shadow: a plain-text send
        // carrying the link, then a view intent for the page URI, then one for the more-apps URI.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://links.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        AppDriver.click(settings, R.id.btnLikeUs);
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("fb://page/000000000000000/", like.getDataString());

        AppDriver.click(settings, R.id.btnOtherApp);
        assertEquals("http://links.example/more-apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
