package com.gallaren.java.gamekit;

import com.gallaren.java.googleplaygame.GPGManager;

import unnamed.cH;

/**
 * The player of this device: authenticated while the Play Games manager (GPGManager) is signed in,
 * and then that signed-in player.
 */
public class GKLocalPlayer extends GKPlayer {

    private GKLocalPlayer() {
        super(null);
    }

    public static GKLocalPlayer localPlayer() {
        GKLocalPlayer player = new GKLocalPlayer();
        if (player.isAuthenticated()) {
            player.wrappedPlayer = cH.o.a(GPGManager.getSharedClient());
        }
        return player;
    }

    public boolean isAuthenticated() {
        return GPGManager.isSharedClientSignedIn();
    }
}
