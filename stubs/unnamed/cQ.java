package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Play Games services' Players API, ProGuarded to cQ: a(H) getCurrentPlayer,
 * a(H,boolean) loadConnectedPlayers, a(H,int,boolean) loadRecentlyPlayedWithPlayers; cQ.a is
 * LoadPlayersResult (b() getStatus, c() getPlayers). Players are kept in memory, one per account
 * that signed in (id "g" and the account's hash, name the account's local part). The connected
 * players are all the others; the recent ones are the others by latest sign-in, at most the page
 * size.
 */
public class cQ {

    private static final Map<String, Player> PLAYERS = new LinkedHashMap<String, Player>();

    /** The status code of the results: 0, or a failing one that test code sets. */
    public static int status;

    public static final class a {
        private final cM players;

        a(cM players) {
            this.players = players;
        }

        public Status b() {
            return new Status(status);
        }

        public cM c() {
            return players;
        }
    }

    /**
     * The account's player, made on its first sign-in; it becomes the most recent one.
     */
    static synchronized Player signIn(String accountName) {
        Player player = PLAYERS.remove(accountName);
        if (player == null) {
            int at = accountName.indexOf('@');
            player = new Player("g" + (accountName.hashCode() & 0xffffffffL),
                    at < 0 ? accountName : accountName.substring(0, at), new PlayerLevelInfo(0));
        }
        PLAYERS.put(accountName, player);
        return player;
    }

    static synchronized Player playerOf(String accountName) {
        return PLAYERS.get(accountName);
    }

    public Player a(H client) {
        return cH.player(client);
    }

    public PendingResult<a> a(H client, boolean forceReload) {
        return new PendingResult<a>(new a(new cM(others(cH.player(client)))));
    }

    public PendingResult<a> a(H client, int pageSize, boolean forceReload) {
        List<Player> recent = others(cH.player(client));
        Collections.reverse(recent);
        return new PendingResult<a>(new a(new cM(recent.subList(0, Math.min(pageSize, recent.size())))));
    }

    private static synchronized List<Player> others(Player me) {
        List<Player> others = new ArrayList<Player>();
        for (Player player : PLAYERS.values()) {
            if (!player.b().equals(me.b())) {
                others.add(player);
            }
        }
        return others;
    }
}
