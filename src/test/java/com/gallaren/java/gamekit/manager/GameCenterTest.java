/*
 * Exercises GameCenterManager, GameCenterLink, GameCenterUserStats and the GameKit types on top of
 * a GPGManager signed in under Robolectric. Each test signs in through the helper, issues calls
 * that complete asynchronously, then runs idle() so their callbacks have fired before the percent,
 * scores and me helpers read results back through GameKit or Play Games. setUp points
 * GenericMainContext.sharedContext at a fresh activity. tearDown nulls it together with the static
 * GPGManager and GPGLauncherController singletons, so no sign-in carries into the next test.
 */
package com.gallaren.java.gamekit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.gamekit.GKAchievement;
import com.gallaren.java.gamekit.GKLeaderboard;
import com.gallaren.java.gamekit.GKPlayer;
import com.gallaren.java.gamekit.GKScore;
import com.gallaren.java.googleplaygame.GPGAchievement;
import com.gallaren.java.googleplaygame.GPGLauncherController;
import com.gallaren.java.googleplaygame.GPGLeaderboard;
import com.gallaren.java.googleplaygame.GPGManager;
import com.gallaren.java.googleplaygame.GPGScore;
import com.gallaren.mapping.utils.GenericMainContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.cH;

/**
 * Game Center-style reporting (GameCenterManager, GameCenterLink, GameCenterUserStats) over the
 * GameKit types, backed by Play Games on the services stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    private Activity activity;
    private GPGManager manager;
    /** Ids of this test only: the stand-in keeps what is submitted for the whole run. */
    private final String id = UUID.randomUUID().toString();

    @Before
    public void setUp() {
        // setup() takes the activity through its create and resume steps, so it can later be asked
        // to launch screens.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The GameCenter classes are built without a context argument; this static is set first
        // and cleared again in tearDown.
        GenericMainContext.sharedContext = activity;
        manager = new GPGManager(activity);
    }

    @After
    public void tearDown() throws Exception {
        // The fields are reached by reflection and set to null on the class, which works because
        // they are static; left in place, the next test would start with this test's manager and
        // launcher.
        for (String name : new String[] { "mHelper", "sharedInstance" }) {
            reset(GPGManager.class, name);
        }
        reset(GPGLauncherController.class, "sharedInstance");
        GenericMainContext.sharedContext = null;
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void idle() {
        // Runs every task queued on the main looper; each assertion on an asynchronous result
        // follows one of these calls, since before it the handlers have not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn() {
        manager.signIn();
        idle();
    }

    /** The signed-in player's progress on an achievement, as GameKit loads it (0 when none). */
    private static double percent(String achievementId) {
        // A one-element array lets the anonymous handler store its result; if no achievement
        // matches, the 0 stays, and the read must follow idle() or the handler has not fired yet.
        final double[] percent = { 0 };
        GKAchievement.loadAchievementsWithCompletionHandler(new GKAchievement.GKAchievementBlock.LoadAchievementsBlock() {
            public void perform(NSArray<GKAchievement> achievements, NSError error) {
                for (GKAchievement achievement : achievements) {
                    if (achievement.getIdentifier().getWrappedString().equals(achievementId)) {
                        percent[0] = achievement.getPercentComplete();
                    }
                }
            }
        });
        idle();
        return percent[0];
    }

    /** The leaderboard's first page of scores, as Play Games loads it. */
    private static List<GPGScore> scores(String leaderboard) {
        final List<GPGScore> scores = new ArrayList<GPGScore>();
        GPGLeaderboard.leaderboardWithId(new NSString(leaderboard)).loadScoresWithCompletionHandler(
                new GPGLeaderboard.GPGLeaderboardLoadScoresBlock() {
                    public void completionHandler(NSMutableArray<GPGScore> loaded, NSError error) {
                        scores.addAll(loaded.getWrappedList());
                    }
                });
        idle();
        return scores;
    }

    /** The signed-in player's id. */
    private static String me() {
        return cH.o.a(GPGManager.getSharedClient()).b();
    }

    @Test
    public void achievementProgressOnlyMovesForwardThroughTheCache() {
        signIn();
        // Incrementing by 100 steps reads back as 50%, so this achievement has 200 steps in all
        // (100 / 200 * 100 = 50).
        GPGAchievement.achievementWithId(new NSString(id)).incrementAchievementNumSteps(100,
                new GPGAchievement.GPGAchievementDidIncrementBlock() {
                    public void completionhandler(boolean success, int steps, NSError error) {
                    }
                });
        idle();
        assertEquals(50.0, percent(id), 0.001);

        GameCenterManager gameCenter = new GameCenterManager();
        // Submitting 40 leaves 50: a percentage below the stored one is not applied.
        gameCenter.submitAchievement(new NSString(id), 40);
        idle();
        assertEquals(50.0, percent(id), 0.001);
        // 75 is above 50 and is taken; 60 after it is again lower and leaves 75.
        gameCenter.submitAchievement(new NSString(id), 75);
        idle();
        assertEquals(75.0, percent(id), 0.001);
        gameCenter.submitAchievement(new NSString(id), 60);
        idle();
        assertEquals(75.0, percent(id), 0.001);

        gameCenter.submitAchievement(new NSString(id + "s"), 100);
        idle();
        assertEquals(100.0, percent(id + "s"), 0.001);
        // dealloc drops the manager's cache of earned achievements, leaving the field null.
        gameCenter.dealloc();
        assertNull(gameCenter.earnedAchievementCache);
    }

    @Test
    public void scoresReportAndReloadAndPlayersMap() {
        signIn();
        GameCenterManager gameCenter = new GameCenterManager();
        // After the report and reload the board holds exactly one score, 500, owned by the
        // signed-in player.
        gameCenter.reportScore(500, new NSString(id));
        idle();
        gameCenter.reloadHighScoresForCategory(new NSString(id));
        idle();
        List<GPGScore> scores = scores(id);
        assertEquals(1, scores.size());
        assertEquals(500, scores.get(0).getValue());
        String me = me();
        assertEquals(me, scores.get(0).getPlayerId().getWrappedString());

        final List<GKScore> ranked = new ArrayList<GKScore>();
        GKLeaderboard board = new GKLeaderboard();
        board.setIdentifier(new NSString(id));
        board.setRange(new NSRange(2, 5));
        board.loadScoresWithCompletionHandler(new GKLeaderboard.GKLeaderboardBlock.LoadScoresBlock() {
            public void perform(NSArray<GKScore> loaded, NSError error) {
                ranked.addAll(loaded.getWrappedList());
            }
        });
        idle();
        assertEquals("rank 1 lies outside the range", 0, ranked.size());

        final List<GKPlayer> found = new ArrayList<GKPlayer>();
        // Of the two ids only the signed-in player's is known, so one GKPlayer comes back;
        // mapPlayerIDtoPlayer is issued before the same idle(), which runs both pending requests.
        GKPlayer.loadPlayersForIdentifiers(NSArray.arrayWithObjects(new NSString("nobody"), new NSString(me)),
                new GKPlayer.GKPayerBlock.LoadPlayersForIdentifiersBlock() {
                    public void perform(NSArray<GKPlayer> players, NSError error) {
                        found.addAll(players.getWrappedList());
                    }
                });
        gameCenter.mapPlayerIDtoPlayer(new NSString(me));
        idle();
        assertEquals(1, found.size());
        assertEquals(me, found.get(0).getPlayerID());
        try {
            // assertTrue(false) is reached only if resetAchievements returns instead of throwing
            // UnsupportedOperationException.
            gameCenter.resetAchievements();
            assertTrue(false);
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void linkAndUserStatsForwardWhileAuthenticated() {
        GameCenterLink link = new GameCenterLink().init();
        // Before sign-in the link reports no authenticated user, and opening achievements starts
        // no activity.
        link.updateAchievement(new NSString(id), 100);
        assertFalse(GameCenterLink.isUserAuthenticated());
        link.openAcheivements();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        signIn();
        // Once the manager is signed in, authenticateLocalUser makes the link report an
        // authenticated user, and its achievement updates and leaderboard screen go through.
        link.authenticateLocalUser();
        assertTrue(GameCenterLink.isUserAuthenticated());
        link.updateAchievement(new NSString(id), 100);
        idle();
        assertEquals(100.0, percent(id), 0.001);
        link.openLeaderboard();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The overall board is shared by the whole run, so only relative checks hold: at least one
        // entry, no fewer than before, and one of them this player's with a value of at least 9
        // after the submits of 7 and 9.
        int before = scores("").size();
        new GameCenterUserStats().updateOverallScore(7);
        new GameCenterUserStats().updateOverallScore(9);
        idle();
        List<GPGScore> overall = scores("");
        assertTrue(overall.size() >= Math.max(1, before));
        boolean found = false;
        for (GPGScore score : overall) {
            found |= score.getPlayerId().getWrappedString().equals(me()) && score.getValue() >= 9;
        }
        assertTrue(found);
    }
}
