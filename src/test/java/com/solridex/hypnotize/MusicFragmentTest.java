/*
 * Drives the pendulum activity through its settings and music screens and checks the background
 * music that results. choose takes the same click path a user would and ends back on the pendulum.
 * player reads the MediaPlayer held by the fragment in the container, so assertions always follow
 * whichever player is current. Global is static and the tests read it directly, which is why each
 * test starts from AppDriver.reset.
 */
package com.solridex.hypnotize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {
    private ActivityController<PendulumActivity> controller;
    private PendulumActivity activity;

    @Before
    public void setUp() {
        AppDriver.reset();
        controller = AppDriver.openPendulum();
        activity = controller.get();
    }

    /** Settings, then music, then the row, then back twice to the pendulum. */
    private void choose(int row) {
        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        AppDriver.click(activity.settingsFragment.getView(), R.id.btnMusic);
        View music = activity.musicFragment.getView();
        ListView list = music.findViewById(R.id.musicList);
        // The row number serves as both position and id, so row 2 picks the third entry.
        list.performItemClick(list.getChildAt(row), row, row);
        AppDriver.click(music, R.id.btn_back);
        AppDriver.click(activity.settingsFragment.getView(), R.id.btn_back);
    }

    private MediaPlayer player() {
        return ((PenulumFragment) activity.getFragmentManager().findFragmentById(R.id.containerView)).audioPlayer;
    }

    @Test
    public void freeTrackPlaysLoopingUntilNoMusicIsChosen() {
        choose(2);
        assertEquals(2, Global.currentMusicIndex);
        MediaPlayer playing = player();
        assertTrue(playing.isPlaying());
        assertTrue(playing.isLooping());

        // Pausing the activity must stop the same player that resume then restarts, so one
        // reference is kept across both calls.
        controller.pause();
        assertFalse(playing.isPlaying());
        controller.resume();
        assertTrue(playing.isPlaying());

        choose(0);
        assertEquals(0, Global.currentMusicIndex);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // The player is fetched again after choosing row 0, because the one that was playing is
        // now released (END); destroying the activity must release this one as well.
        MediaPlayer noMusic = player();
        assertFalse(noMusic.isPlaying());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(noMusic).getState());
    }

    @Test
    public void lockedTrackOpensThePurchasePromptUntilUnlocked() {
        AppDriver.click(activity.getWindow().getDecorView(), R.id.btn_setting);
        AppDriver.click(activity.settingsFragment.getView(), R.id.btnMusic);
        ListView list = activity.musicFragment.getView().findViewById(R.id.musicList);
        assertEquals("Deep Drone", Global.musicItems.get(3).musicName);
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.lockView).getVisibility());

        // Row 3 is locked while nothing is unlocked, so the click opens a prompt instead of
        // selecting the row, and the index stays at 0.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertTrue(AppDriver.alert().isShowing());
        assertEquals(0, Global.currentMusicIndex);
        AppDriver.press(AppDriver.alert(), AlertDialog.BUTTON_NEGATIVE);
    }
}
