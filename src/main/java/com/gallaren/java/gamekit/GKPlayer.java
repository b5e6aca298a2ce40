package com.gallaren.java.gamekit;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.googleplaygame.GPGManager;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

import unnamed.L;
import unnamed.cH;
import unnamed.cQ;

/**
 * A Game Center player over a Play Games player: the signed-in one or one of the players
 * connected to them, found on the client the Play Games manager signed in (GPGManager).
 */
public class GKPlayer {

    public interface GKPayerBlock {
        interface LoadPlayersForIdentifiersBlock {
            void perform(NSArray<GKPlayer> players, NSError error);
        }
    }

    private final Player wrappedPlayer;

    GKPlayer(Player player) {
        wrappedPlayer = player;
    }

    /**
     * Loads the players with the given ids (NSStrings) among the signed-in player and the players
     * connected to them, in the order asked; ids of no such player are left out.
     */
    public static void loadPlayersForIdentifiers(final NSArray identifiers,
            final GKPayerBlock.LoadPlayersForIdentifiersBlock completionHandler) {
        final Player me = cH.o.a(GPGManager.getSharedClient());
        cH.o.a(GPGManager.getSharedClient(), false).a(new L<cQ.a>() {
            @Override
            public void onResult(cQ.a result) {
                List<Player> known = new ArrayList<Player>();
                known.add(me);
                if (result.b().f() == 0) {
                    for (Player player : result.c()) {
                        known.add(player);
                    }
                }
                List<GKPlayer> found = new ArrayList<GKPlayer>();
                for (Object id : identifiers) {
                    for (Player player : known) {
                        if (player.b().equals(id.toString())) {
                            found.add(new GKPlayer(player));
                            break;
                        }
                    }
                }
                completionHandler.perform(new NSArray<GKPlayer>(found), null);
            }
        });
    }

    public String getPlayerID() {
        return wrappedPlayer == null ? null : wrappedPlayer.b();
    }
}
