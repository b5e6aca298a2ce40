package com.gallaren.java.gamekit;

import com.gallaren.java.googleplaygame.GPGManager;

/**
 * The player of this device: authenticated while the Play Games manager (GPGManager) is signed in.
 */
public class GKLocalPlayer extends GKPlayer {

    private GKLocalPlayer() {
        super(null);
    }

    public static GKLocalPlayer localPlayer() {
        return new GKLocalPlayer();
    }

    public boolean isAuthenticated() {
        return GPGManager.isSharedClientSignedIn();
    }
}
