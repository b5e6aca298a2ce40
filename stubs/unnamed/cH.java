package unnamed;

import com.google.android.gms.games.Player;

/**
 * Stands in for Play Games services' Games, ProGuarded to cH: the entry points to its APIs, g the
 * Achievements (cT), j the Leaderboards (eg) and o the Players (cQ). Each call needs a connected
 * client and acts for the player signed in on it.
 */
public final class cH {

    public static cT g = new cT();
    public static eg j = new eg();
    public static cQ o = new cQ();

    private cH() {
    }

    /**
     * The player signed in on client; IllegalStateException when it is not connected, as the
     * services throw.
     */
    static Player player(H client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return cQ.playerOf(client.accountName);
    }
}
