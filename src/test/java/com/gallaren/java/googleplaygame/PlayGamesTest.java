/*
 * Tests the googleplaygame wrappers under Robolectric: GPGManager sign-in and sign-out,
 * GPGLauncherController screens, GPGAchievement with its metadata, GPGLeaderboard paging with
 * GPGScore submits, and GPGPlayer lookups. setUp builds an activity and a manager whose status
 * delegate is a Recorder appending to the shared calls list. Most handlers append to the same
 * list, so a test asserts on the order and content of calls. Queued work runs only when idle()
 * drains the main looper, so results are checked after it. tearDown clears the static singletons,
 * the static local player and the two status fields that tests change.
 */
package com.gallaren.java.googleplaygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.GPGAchievementMetadata.GPGAchievementState;
import com.gallaren.java.googleplaygame.GPGAchievementMetadata.GPGAchievementType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.H;
import unnamed.cH;
import unnamed.cQ;
import unnamed.eg;

/**
 * Google Play Games through the runtime over the services stand-in: sign-in, screens,
 * achievements, leaderboards with paging, scores and players.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    private Activity activity;
    private GPGManager manager;
    /**
     * Collects delegate sign-in reports and handler results in arrival order; the signIn helper
     * empties it once its own sign-in report is in.
     */
    private final List<Object> calls = new ArrayList<Object>();
    /** Ids of this test only: the stand-in keeps what is submitted for the whole run. */
    private final String id = UUID.randomUUID().toString();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new GPGManager(activity);
        manager.setStatusDelegate(new Recorder(calls));
    }

    @After
    public void tearDown() {
        GPGManager.mHelper = null;
        GPGManager.sharedInstance = null;
        GPGLauncherController.sharedInstance = null;
        GPGPlayer.localPlayer = null;
        // Tests set these to 7 and then expect error code 7 from the calls that follow, so both
        // are put back to 0 here.
        eg.status = 0;
        cQ.status = 0;
    }

    /** Records the sign-in reports. */
    static final class Recorder implements GPGManager.GPGStatusDelegate {
        private final List<Object> calls;

        Recorder(List<Object> calls) {
            this.calls = calls;
        }

        public void didFinishGamesSignInWithError(NSError error) {
            calls.add(error);
        }

        public void didFinishGamesSignOutWithError(NSError error) {
        }

        public void didFinishGoogleAuthWithError(NSError error) {
        }

        public void didDisconnectWithError(NSError error) {
        }

        public boolean shouldReauthenticateWithError(NSError error) {
            return false;
        }

        public void willReauthenticate(NSError error) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the sign-in landed and clears calls, so later checks count only their own entries.
     */
    private void signIn() {
        manager.signIn();
        idle();
        assertTrue(manager.isSignedIn());
        calls.clear();
    }

    @Test
    public void signInAndOutWithStatusToDelegate() {
        // Two requests before the looper runs: the manager is not signed in until idle(), and only
        // one report, with a null error, comes back.
        manager.signIn();
        manager.signIn();
        assertFalse(manager.isSignedIn());
        idle();
        assertTrue(manager.isSignedIn());
        assertEquals(1, calls.size());
        assertNull(calls.get(0));

        // The first client-id overload returns false and the one taking a list returns true;
        // together they bring the recorded reports to 3.
        assertFalse(manager.signInWithClientID(new NSString("client"), false));
        assertTrue(manager.signInWithClientID(new NSString("client"), false, new ArrayList<Object>()));
        assertEquals(3, calls.size());
        // The manager's client is the same object as the static shared client.
        assertSame(manager.getApiClient(), GPGManager.getSharedClient());

        manager.signOut();
        idle();
        assertFalse(manager.isSignedIn());
        assertFalse(GPGManager.isSharedClientSignedIn());
    }

    @Test
    public void signInWithoutNetworkFails() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sign-in fails: one report is recorded and it carries an error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.signIn();
        idle();
        assertFalse(manager.isSignedIn());
        assertEquals(1, calls.size());
        assertNotNull(calls.get(0));
        try {
            // Presenting a screen while not signed in throws IllegalStateException;
            // assertTrue(false) fails the test if it does not.
            GPGLauncherController.getSharedInstance(activity).presentAchievementList();
            assertTrue(false);
        } catch (IllegalStateException expected) {
        }
    }

    /** An activity that keeps what it launches (Robolectric records launches for the whole app). */
    public static class Recreated extends Activity {
        /**
         * Set by the override instead of starting anything, so the test sees exactly what this
         * activity was asked to launch.
         */
        Intent launched;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            launched = intent;
        }
    }

    @Test
    public void launcherStartsAchievementAndLeaderboardScreens() {
        // Before any sign-in, a launcher obtained with a null activity presents nothing and does
        // not throw; the singleton is then cleared so the next call builds one for the activity.
        GPGLauncherController.getSharedInstance(null).presentAchievementList();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        GPGLauncherController.sharedInstance = null;

        signIn();
        GPGLauncherController launcher = GPGLauncherController.getSharedInstance(activity);
        // Once created, the launcher is a singleton that a null activity argument returns
        // unchanged.
        assertSame(launcher, GPGLauncherController.getSharedInstance(null));
        launcher.presentAchievementList();
        launcher.presentLeaderboardList();
        launcher.presentLeaderboardWithLeaderboardId(new NSString("lb1"));
        // Robolectric hands back the latest first.
        assertEquals("lb1", shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Achievements, presented first, come out last and carry request code 100.
        ShadowActivity.IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(100, achievements.requestCode);

        // Passing a new activity to getSharedInstance makes the shared launcher start screens from
        // it, as the captured intent shows.
        Recreated recreated = Robolectric.buildActivity(Recreated.class).setup().get();
        GPGLauncherController.getSharedInstance(recreated).presentAchievementList();
        assertNotNull(recreated.launched);
    }

    /**
     * Returns the first metadata entry for the id, or null when the handler receives none, as for
     * an id never used.
     */
    private GPGAchievementMetadata metadata(String achievementId) {
        final List<GPGAchievementMetadata> found = new ArrayList<GPGAchievementMetadata>();
        GPGAchievementMetadata.metadataForAchievementId(new NSString(achievementId),
                new GPGAchievementMetadata.GPGAchievementMetadataBlock() {
                    public void completionHandler(NSArray metadata, NSError error) {
                        for (Object m : metadata) {
                            found.add((GPGAchievementMetadata) m);
                        }
                    }
                });
        idle();
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void achievementsUnlockRevealAndStepWithMetadata() {
        signIn();
        GPGAchievement standard = GPGAchievement.achievementWithId(new NSString(id));
        GPGAchievement.GPGAchievementDidRevealBlock reveal = new GPGAchievement.GPGAchievementDidRevealBlock() {
            public void completionHandler(GPGAchievementState state, NSError error) {
                assertNull(error);
                calls.add(state);
            }
        };
        // A fresh id is revealed: its handler reports GPGAchievementStateUnknown, while metadata
        // read afterwards says Revealed.
        standard.revealAchievementWithCompletionHandler(reveal);
        idle();
        assertEquals(GPGAchievementState.GPGAchievementStateRevealed, metadata(id).getState());
        standard.unlockAchievementWithCompletionHandler(new GPGAchievement.unlockAchievementWithCompletionHandler() {
            public void completionHandler(boolean success, NSError error) {
                assertNull(error);
                calls.add(success);
            }
        });
        idle();
        // Revealing again after the unlock reports Revealed to the handler, yet metadata keeps the
        // state Unlocked.
        standard.revealAchievementWithCompletionHandler(reveal);
        idle();
        assertEquals(Arrays.<Object>asList(GPGAchievementState.GPGAchievementStateUnknown, true,
                GPGAchievementState.GPGAchievementStateRevealed), calls);
        assertEquals(GPGAchievementState.GPGAchievementStateUnlocked, metadata(id).getState());
        assertEquals(GPGAchievementType.GPGAchievementTypeStandard, metadata(id).getType());

        calls.clear();
        GPGAchievement.GPGAchievementDidSetStepsBlock set = new GPGAchievement.GPGAchievementDidSetStepsBlock() {
            public void completionHandler(boolean success, int steps, NSError error) {
                // Each call must report success exactly when error is null; a failure records the
                // error code instead of the step count.
                assertEquals(success, error == null);
                calls.add(success ? steps : error.code());
            }
        };
        GPGAchievement.GPGAchievementDidIncrementBlock increment = new GPGAchievement.GPGAchievementDidIncrementBlock() {
            public void completionhandler(boolean success, int newNumSteps, NSError error) {
                assertEquals(success, error == null);
                calls.add(success ? "incremented" : error.code());
            }
        };
        // The standard achievement answers both step calls with error 3002, while the incremental
        // one accepts them; after idle() the callbacks appear in the order the calls were made.
        standard.setSteps(5, set);
        standard.incrementAchievementNumSteps(1, increment);
        GPGAchievement incremental = new GPGAchievement().initWithAchievementId(new NSString(id + "i"));
        // Incrementing by 30 and then setting 50 leaves 50 completed steps, not 80, so setSteps
        // replaces the count rather than adding to it.
        incremental.incrementAchievementNumSteps(30, increment);
        incremental.setSteps(50, set);
        idle();
        assertEquals(Arrays.<Object>asList(3002, 3002, "incremented", 50), calls);
        GPGAchievementMetadata m = metadata(id + "i");
        assertEquals(GPGAchievementType.GPGAchievementTypeIncremental, m.getType());
        assertEquals(50, m.getCompletedSteps());
        assertEquals(200, m.getNumberOfSteps());
        // Progress is completed steps over total as a percentage: 50 / 200 * 100 = 25.
        assertEquals(25f, m.getProgress(), 0.001f);
        assertEquals(GPGAchievementState.GPGAchievementStateRevealed, m.getState());
        assertNull(metadata(id + "none"));
        // Setting all 200 steps is reported as the fifth entry, index 4, after the four above.
        incremental.setSteps(200, set);
        idle();
        assertEquals(200, calls.get(4));
    }

    /**
     * direction picks the load: 0 loads the first page, a positive value the next page and a
     * negative value the previous page. An error adds its code to calls, and the page is still
     * returned; the error case at the end of the next test expects it empty.
     */
    private List<GPGScore> load(GPGLeaderboard board, int direction) {
        final List<GPGScore> page = new ArrayList<GPGScore>();
        GPGLeaderboard.GPGLeaderboardLoadScoresBlock block = new GPGLeaderboard.GPGLeaderboardLoadScoresBlock() {
            public void completionHandler(NSMutableArray<GPGScore> scores, NSError error) {
                if (error != null) {
                    calls.add(error.code());
                }
                page.addAll(scores.getWrappedList());
            }
        };
        if (direction == 0) {
            board.loadScoresWithCompletionHandler(block);
        } else if (direction > 0) {
            board.loadNextPageOfScoresWithCompletionHandler(block);
        } else {
            board.loadPreviousPageOfScoresWithCompletionHandler(block);
        }
        idle();
        return page;
    }

    @Test
    public void leaderboardPagesScores() {
        // Thirty other accounts connect one by one; the assertions below expect their values 100 +
        // i*10, topped by 390 for p29.
        for (int i = 0; i < 30; i++) {
            H other = new H.a(activity).setAccountName("p" + i + "@" + id).build();
            other.connect();
            idle();
            cH.j.a(other, id, 100 + i * 10);
        }
        signIn();
        // The player's own 235 brings the board to 31 entries.
        GPGScore score = GPGScore.scoreWithLeaderboardId(new NSString(id));
        score.setValue(235);
        assertEquals(235, score.getValue());
        GPGScore.GPGScoreReportScoreBlock submitted = new GPGScore.GPGScoreReportScoreBlock() {
            public void perform(GPGScoreReport report, NSError error) {
                calls.add(error == null ? report.getClass() : error.code());
            }
        };
        score.submitScoreWithCompletionHandler(submitted);
        idle();
        // A successful submit hands back a GPGScoreReport, recorded by its class.
        assertEquals(Arrays.<Object>asList(GPGScoreReport.class), calls);

        GPGLeaderboard board = GPGLeaderboard.leaderboardWithId(new NSString(id));
        // Pages hold 25 entries: the first page covers ranks 1 to 25 and is topped by 390.
        List<GPGScore> first = load(board, 0);
        assertEquals(25, first.size());
        assertEquals(390, first.get(0).getValue());
        assertEquals(1, first.get(0).getRank());
        assertEquals(id, first.get(0).getLeaderboardId().getWrappedString());
        assertEquals("p29", first.get(0).getDisplayName().getWrappedString());
        assertTrue(board.isHasNextPage());
        assertFalse(board.isHasPreviousPage());

        // The next page holds the remaining 31 - 25 = 6 entries, starting at rank 26, and a
        // previous page now exists.
        List<GPGScore> next = load(board, 1);
        assertEquals(6, next.size());
        assertEquals(26, next.get(0).getRank());
        assertTrue(board.isHasPreviousPage());
        // Going back returns the first page again; going forward once more gives the same 6, and a
        // further step past the last page gives 0.
        assertEquals(390, load(board, -1).get(0).getValue());
        assertEquals(6, load(board, 1).size());
        assertEquals(0, load(board, 1).size());

        // Social mode narrows the board to a single entry.
        board.setSocial(true);
        List<GPGScore> social = load(board, 0);
        assertEquals(1, social.size());
        assertEquals(GPGManager.getSharedClient(), GPGManager.getSharedClient());

        GPGScore batch = new GPGScore(new NSString(id + "b"));
        List<GPGScore> values = new ArrayList<GPGScore>();
        // Values 5 and 50 go to the b board and 20 to the c board; read back, b's top is 50, the
        // higher of its two, and c's is 20. The load helper's idle() also runs the batch.
        for (long v : new long[] { 5, 50, 20 }) {
            GPGScore s = new GPGScore(new NSString(id + (v == 20 ? "c" : "b")));
            s.setValue(v);
            values.add(s);
        }
        batch.batchSubmitScores(new NSArray<GPGScore>(values));
        assertEquals(50, load(GPGLeaderboard.leaderboardWithId(new NSString(id + "b")), 0).get(0).getValue());
        assertEquals(20, load(GPGLeaderboard.leaderboardWithId(new NSString(id + "c")), 0).get(0).getValue());

        // With eg.status at 7, the submit and each of the three page loads report error code 7,
        // and the loads come back empty. The submit's report arrives during the first load's
        // idle(), ahead of the loads' codes.
        eg.status = 7;
        score.submitScoreWithCompletionHandler(submitted);
        for (int direction = -1; direction <= 1; direction++) {
            assertTrue(load(board, direction).isEmpty());
        }
        assertEquals(Arrays.<Object>asList(GPGScoreReport.class, 7, 7, 7, 7), calls);
    }

    @Test
    public void playersLocalConnectedAndRecent() {
        // Three friend accounts connect before the player signs in, which the connected count
        // below relies on.
        for (int i = 0; i < 3; i++) {
            new H.a(activity).setAccountName("friend" + i + "@" + id).build().connect();
            idle();
        }
        signIn();
        final List<GPGPlayer> local = new ArrayList<GPGPlayer>();
        // The handler has already run when localPlayerWithCompletionHandler returns, since its
        // player is checked before any idle(); it is the same object that is returned.
        GPGPlayer me = GPGPlayer.localPlayerWithCompletionHandler(new GPGPlayer.GPGPlayerGetBlock() {
            public void completionHandler(GPGPlayer player, NSError error) {
                assertNull(error);
                local.add(player);
            }
        });
        assertSame(me, local.get(0));
        assertEquals("player", me.getDisplayName().getWrappedString());
        assertEquals(cH.o.a(GPGManager.getSharedClient()).b(), me.getPlayerId().getWrappedString());

        final List<Integer> counts = new ArrayList<Integer>();
        // Counts the distinct player ids in each answer, or records the negated error code so
        // failures stand apart from counts.
        GPGPlayer.GPGPlayersGetBlock count = new GPGPlayer.GPGPlayersGetBlock() {
            public void completionHandler(NSMutableArray<GPGPlayer> players, NSError error) {
                if (error != null) {
                    counts.add(-error.code());
                    return;
                }
                Set<String> ids = new HashSet<String>();
                for (GPGPlayer player : players) {
                    ids.add(player.getPlayerId().getWrappedString());
                }
                counts.add(ids.size());
            }
        };
        me.connectedPlayersWithCompletionHandler(count);
        me.recentlyPlayedPlayersWithCompletionHandler(count);
        idle();
        // Connected players number at least the three friends, and recently played gives the same
        // count capped at 10; accounts from other tests in the run can add to both.
        assertTrue(counts.get(0) >= 3);
        assertEquals(Math.min(10, counts.get(0)), (int) counts.get(1));
        assertEquals("player", me.getDisplayName().getWrappedString());

        // With cQ.status at 7 both lookups report code 7, recorded as -7 after the first two
        // counts.
        cQ.status = 7;
        me.connectedPlayersWithCompletionHandler(count);
        me.recentlyPlayedPlayersWithCompletionHandler(count);
        idle();
        assertEquals(Arrays.asList(-7, -7), counts.subList(2, 4));
    }
}
