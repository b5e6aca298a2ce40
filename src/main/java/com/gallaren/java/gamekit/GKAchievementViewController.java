package com.gallaren.java.gamekit;

import com.gallaren.java.googleplaygame.GPGLauncherController;
import com.gallaren.java.googleplaygame.GPGManager;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Game Center's achievements screen: making one shows the Play Games achievements screen of the
 * signed-in player over the shared activity, when signed in (GameCenterLink.openAcheivements only makes one).
 */
public class GKAchievementViewController {

    public GKAchievementViewController() {
        if (GPGManager.isSharedClientSignedIn()) {
            GPGLauncherController.getSharedInstance(GenericMainContext.sharedContext).presentAchievementList();
        }
    }
}
