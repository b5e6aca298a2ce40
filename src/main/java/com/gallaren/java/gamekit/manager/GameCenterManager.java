/*
 * Drives GameKit-style requests: it reads the local player's sign-in state, loads players by ID,
 * loads all-time leaderboard scores, reports scores and submits achievements. Achievement
 * submission relies on an in-memory map from identifier text to GKAchievement. The map is filled
 * on first use by an asynchronous load, and the same submission is then retried. Later submissions
 * compare against the cached percentage so that only progress is reported. Completion handlers for
 * scores and reports take no action on the result.
 */
package com.gallaren.java.gamekit.manager;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableDictionary;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.gamekit.GKAchievement;
import com.gallaren.java.gamekit.GKLeaderboard;
import com.gallaren.java.gamekit.GKLocalPlayer;
import com.gallaren.java.gamekit.GKPlayer;
import com.gallaren.java.gamekit.GKScore;

public class GameCenterManager {

    static boolean isUserAuthenticated;
    static boolean isGameCenterAvailable;
    GameCenterManagerDelegate delegate;
    /**
     * Null means "not loaded yet", and submitAchievement starts a load in that case. Keys are the
     * identifier's wrapped string, so lookups compare text rather than NSString objects.
     */
    NSMutableDictionary<String,GKAchievement> earnedAchievementCache = null;

    //checks whether the local player is authenticated
    public void authenticateLocalUser()
    {
        GKLocalPlayer localPlayer = GKLocalPlayer.localPlayer();
        localPlayer.isAuthenticated();
    }

    //loads the player for the given ID
    public void mapPlayerIDtoPlayer(final NSString playerID){

        // The single ID is wrapped in a one-element array. The callback scans the returned players
        // for the one whose ID text matches and stops at the first match.
        GKPlayer.loadPlayersForIdentifiers(NSArray.arrayWithObject(playerID), new GKPlayer.GKPayerBlock.LoadPlayersForIdentifiersBlock() {
            public void perform(NSArray<GKPlayer> array, NSError error) {

                for (GKPlayer gkPlayer:array){
                    if (gkPlayer.getPlayerID().equals(playerID.getWrappedString())){
                        break;
                    }
                }
            }
        });

    }

    //reloads the all-time high scores for one leaderboard identifier
    public void reloadHighScoresForCategory(final NSString category){
        GKLeaderboard leaderBoard = new GKLeaderboard();
        leaderBoard.setIdentifier(category);
        leaderBoard.setTimeScope(GKLeaderboard.GKLeaderboardTimeScope.GKLeaderboardTimeScopeAllTime);
        leaderBoard.setRange(new NSRange());

        leaderBoard.loadScoresWithCompletionHandler(new GKLeaderboard.GKLeaderboardBlock.LoadScoresBlock() {
            public void perform(NSArray<GKScore> array, NSError error) {
            }
        });
    }

    public void reportScore(long score, NSString category){
        GKScore gkScore = new GKScore();
        // The initializer's return value replaces the local variable, so later calls act on
        // whatever object init hands back.
        gkScore = gkScore.initWithLeaderboardIdentifier(category);
        gkScore.setValue(score);
        gkScore.reportScoreWithCompletionHandler(new GKScore.GKScoreBlock.ReportScoresBlock() {
            public void perform(NSError error) {
            }
        });
    }

    //============Achievements=============
    public void resetAchievements(){
        throw new UnsupportedOperationException("Reset achievements not supported on this platform");
    }

    /**
     * Example with "a" cached at 50: submitting 40 reports nothing, since 50 >= 40; submitting 70
     * sets it to 70 and reports it. Once at 100, nothing more is reported. An uncached identifier
     * is created, cached and reported.
     */
    public void submitAchievement(final NSString identifier, final double percentComplete)
    {
        //If the cache does not exist yet, load it first
        if (earnedAchievementCache == null){
            // The load is asynchronous, so this call returns at once and the submission resumes in
            // the handler. On error the cache stays null and this submission is dropped; the next
            // call tries loading again.
            GKAchievement.loadAchievementsWithCompletionHandler(new GKAchievement.GKAchievementBlock.LoadAchievementsBlock() {
                public void perform(NSArray<GKAchievement> array, NSError error) {

                    if (error == null){//Check for error
                        NSMutableDictionary<String,GKAchievement> tempCache = new NSMutableDictionary<String,GKAchievement>(array.count()); //building temp cache
                        for (GKAchievement achievement : array){
                            // Keyed by the identifier's text, as the lookup below reads it.
                            tempCache.setObjectForKey(achievement, achievement.getIdentifier().getWrappedString());
                        }

                        // The field is assigned only after the map is fully built, so a lookup
                        // never sees a partly filled cache.
                        earnedAchievementCache = tempCache;     //push temp cache to cache

                        // The cache is now non-null, so the retry takes the lookup branch and
                        // cannot start another load.
                        submitAchievement(identifier, percentComplete); //retry this submission now that the cache exists
                    }
                }
            });
        }else{
            GKAchievement achievement = earnedAchievementCache.objectForKey(identifier.getWrappedString());

            if (achievement != null){ //check if achievement is already in cache
                // Setting the local to null marks "nothing to report", which the check below
                // relies on.
                if ((achievement.getPercentComplete() >= 100.0) || (achievement.getPercentComplete() >= percentComplete)){
                    achievement = null;
                } else {
                    // This changes the cached object in place, so the cache holds the new
                    // percentage without being re-inserted.
                    achievement.setPercentComplete(percentComplete);
                }
            }else{ //otherwise create a new achievement
                achievement = new GKAchievement();
                achievement = achievement.initWithIdentifier(identifier);
                achievement.setPercentComplete(percentComplete);
                // Cached so the next submission for this identifier compares against this
                // percentage.
                earnedAchievementCache.setObjectForKey(achievement, achievement.getIdentifier().getWrappedString());
            }
            if (achievement != null){
                achievement.reportAchievementWithCompletionHandler(new GKAchievement.GKAchievementBlock.ReportAchievementsBlock() {
                    public void perform(NSError error) {
                    }
                });
            }

        }
    }

    void dealloc()
    {
        // With the cache cleared, the next submitAchievement loads achievements from the server
        // again.
        earnedAchievementCache = null;
    }

    public static boolean isGameCenterAvailable()
    {
        return true;
    }

    /**
     * Whether the local player is signed in.
     */
    static boolean isUserAuthenticated()
    {
        // Asks the local player on every call instead of reading the static field.
        return GKLocalPlayer.localPlayer().isAuthenticated();
    }
}
