/*
 * Robolectric tests of the launch screen: what one touch on it leads to for a first visit, a later
 * visit and a deluxe user. AppDriver.reset() runs before each test, because static state from an
 * earlier test would otherwise change which branch the launch screen takes. Each test launches
 * through the launcher intent, so the manifest's start activity is what is tested.
 */
package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void touchOnLaunchScreenOpensThePendulum() {
        MainActivity main = AppDriver.launch();
        AppDriver.touch(main.findViewById(R.id.mainView));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PendulumActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(AppDriver.alert());
        assertTrue(main.isFinishing());
        PendulumActivity pendulum = Robolectric.buildActivity(PendulumActivity.class, next).setup().get();
        AppDriver.idle();
        assertTrue(pendulum.getFragmentManager().findFragmentById(R.id.containerView) instanceof PenulumFragment);
    }

    @Test
    public void laterVisitMovesOnOnlyWhenTheInterstitialIsClosed() {
        AppDriver.openPendulum();
        MainActivity main = AppDriver.launch();
        AppDriver.touch(main.findViewById(R.id.mainView));

        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog ad = AppDriver.alert();
        assertTrue(ad.isShowing());
        AppDriver.press(ad, AlertDialog.BUTTON_POSITIVE);
        assertEquals(PendulumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deluxeUserGoesStraightOnAndBackDoesNothing() {
        // Both values are set before launch. commit() writes the preference synchronously, so the
        // activity reads it when it is created.
        AppUtils.getInstance().setStartup(false);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("godeluxe", true).commit();
        MainActivity main = AppDriver.launch();

        // Back must not finish the launch screen for this user.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // The touch must go straight on to the pendulum with no alert.
        AppDriver.touch(main.findViewById(R.id.mainView));
        assertNull(AppDriver.alert());
        assertEquals(PendulumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
