/*
 * Keeps one shared stats object that lazily builds a GameCenterLink on its first score update and
 * forwards updates to it. Reset requests are refused with UnsupportedOperationException.
 */
package com.gallaren.java.gamekit.manager;

import com.gallaren.java.foundations.NSString;

public class GameCenterUserStats {
    static boolean gameCenterUserStatsCreated;
    static GameCenterUserStats sharedInstance;
    GameCenterLink gameCenterLinkInstance;

    static GameCenterUserStats sharedInstance()
    {
        // The first call creates the instance; later calls return that same object.
        if (sharedInstance == null)
        {
            sharedInstance = new GameCenterUserStats();
        }
        return sharedInstance;
    }


    /**
     * Creates this instance's link only once. Every update calls this first so
     * gameCenterLinkInstance is set before it is used.
     */
    void createGameCenterUserStatsManager()
    {
        if (gameCenterLinkInstance == null)
        {
            gameCenterLinkInstance = new GameCenterLink();
            // This static flag becomes true once any instance creates its link, and nothing here
            // sets it back to false.
            gameCenterUserStatsCreated = true;
        }
    }

    void updateOverallScore(int score)
    {
        createGameCenterUserStatsManager();
        // Safe to dereference because the call above guarantees the link exists.
        gameCenterLinkInstance.updateOverallScore(score);
    }

    void updateScore(int score, int category)
    {
        createGameCenterUserStatsManager();
        gameCenterLinkInstance.updateScore(score,category);
    }

    /**
     * An inner (non-static) class, so each instance needs an enclosing GameCenterUserStats. It
     * groups three display strings.
     */
    final class achievement
    {
        NSString message;
        NSString title;
        NSString imageName;
    };

    void resetAchievements()
    {
        throw new UnsupportedOperationException("Reset achievement not supported on this platform");
    }

    void resetGameCenterServerAcheivements()
    {
        throw new UnsupportedOperationException("Reset achievement not supported on this platform");
    }

    void achievementSubmittedWithID(NSString ID)
    {
    }
}
