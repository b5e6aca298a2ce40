package com.gallaren.java.gamekit.manager;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.gamekit.GKAchievement;
import com.gallaren.java.gamekit.GKLeaderboard;
import com.gallaren.java.gamekit.GKPlayer;

/**
 * Callbacks for GameCenterManager's asynchronous results, one per operation, each passing the
 * completion's NSError.
 */
public interface GameCenterManagerDelegate
{
    void processGameCenterAuth(NSError arg1);
    void mappedPlayerIDToPlayer(GKPlayer arg1, NSError arg2);
    void reloadScoresComplete(GKLeaderboard arg1, NSError arg2);
    void scoreReported(NSError arg1);
    void achievementSubmitted(GKAchievement arg1, NSError arg2);
    void achievementResetResult(NSError arg1);
}
