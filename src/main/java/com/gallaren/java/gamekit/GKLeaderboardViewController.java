package com.gallaren.java.gamekit;

import com.gallaren.java.googleplaygame.GPGLauncherController;
import com.gallaren.java.googleplaygame.GPGManager;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Game Center's leaderboards screen: making one shows the Play Games list of leaderboards over the
 * shared activity, when signed in (GameCenterLink.openLeaderboard only makes one).
 */
public class GKLeaderboardViewController {

    public GKLeaderboardViewController() {
        if (GPGManager.isSharedClientSignedIn()) {
            GPGLauncherController.getSharedInstance(GenericMainContext.sharedContext).presentLeaderboardList();
        }
    }
}
