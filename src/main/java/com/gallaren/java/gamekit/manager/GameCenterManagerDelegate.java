/*
 * Callback contract for the manager's outcomes: sign-in, player lookup, score reload, score
 * report, achievement submission and reset. Each method receives an NSError, with a subject object
 * where one applies.
 */
package com.gallaren.java.gamekit.manager;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.gamekit.GKAchievement;
import com.gallaren.java.gamekit.GKLeaderboard;
import com.gallaren.java.gamekit.GKPlayer;

public interface GameCenterManagerDelegate
{
    void processGameCenterAuth(NSError error);
    void mappedPlayerIDToPlayer(GKPlayer player, NSError error);
    void reloadScoresComplete(GKLeaderboard leaderboard, NSError error);
    void scoreReported(NSError error);
    void achievementSubmitted(GKAchievement achievement, NSError error);
    void achievementResetResult(NSError error);
}
