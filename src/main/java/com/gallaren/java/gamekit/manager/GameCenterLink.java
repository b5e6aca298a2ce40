/*
 * Gives game code one object for Game Center work by owning a GameCenterManager and forwarding
 * calls to it. The static availability and sign-in checks go straight to the manager's static
 * methods. An instance is needed for everything else. Overall scores are reported through the
 * manager, and achievement updates are forwarded only when the manager's checks pass. Resetting
 * server achievements is refused with an exception, and the view-controller finish callbacks do
 * nothing.
 */
package com.gallaren.java.gamekit.manager;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.gamekit.GKAchievement;
import com.gallaren.java.gamekit.GKAchievementViewController;
import com.gallaren.java.gamekit.GKLeaderboardViewController;

public class GameCenterLink {
    private Object delegate;
    /**
     * Each link builds its own manager, so that manager's achievement cache belongs to this link
     * and is not shared with other links.
     */
    private GameCenterManager gameCenterManagerInstance = new GameCenterManager();

    public  void create()
    {
    }

    public  static boolean isGameCenterAvailable()
    {
        // Static, so no link instance is needed; the manager's version returns true.
        return GameCenterManager.isGameCenterAvailable();
    }

    public  static boolean isUserAuthenticated()
    {
        return GameCenterManager.isUserAuthenticated();
    }

    public  void authenticateLocalUser()
    {
        this.gameCenterManagerInstance.authenticateLocalUser();
    }

    public  void updateOverallScore(int score)
    {
        // The overall score goes under an identifier fixed here, not one chosen by the caller.
        NSString identifier = new NSString("");
        // The int score widens to the long that reportScore takes.
        this.gameCenterManagerInstance.reportScore(score, identifier);
    }

    public  void updateScore(int score, int category)
    {
        if (GameCenterManager.isUserAuthenticated())
        {
            GameCenterManager.isGameCenterAvailable();
        }
    }

    public  void openAcheivements()
    {
        new GKAchievementViewController();
    }

    public  void openLeaderboard()
    {
        new GKLeaderboardViewController();
    }

    public  void resetGameCenterServerAcheivements()
    {
        // Callers must be ready for UnsupportedOperationException, which is thrown on every call.
        throw new UnsupportedOperationException("Reset achievement not supported on this platform");
    }

    public void leaderboardViewControllerDidFinish(GKLeaderboardViewController viewController)
    {
    }

    public void achievementViewControllerDidFinish(GKAchievementViewController viewController)
    {
    }

    public void updateAchievement(NSString identifier, int percentComplete)
    {
        // Both checks must pass before anything reaches the manager; since availability returns
        // true, sign-in alone decides. The int percentage widens to double.
        if (GameCenterManager.isUserAuthenticated() && GameCenterManager.isGameCenterAvailable())
        {
            this.gameCenterManagerInstance.submitAchievement(identifier, percentComplete);
        }
    }

    public void achievementSubmitted(GKAchievement achievement, NSError error)
    {
        if (error==null){
            achievement.getIdentifier();
            achievement.isCompleted();
        }
    }

    public void scoreReported(NSError error)
    {
    }

    public GameCenterLink init()
    {
        // Returns this same instance unchanged, so it can be chained after construction.
        return this;
    }

    public  void dealloc()
    {
    }
}
