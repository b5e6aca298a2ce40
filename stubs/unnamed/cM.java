package unnamed;

import com.google.android.gms.games.Player;

import java.util.Iterator;
import java.util.List;

/**
 * Stands in for Play Games services' PlayerBuffer, ProGuarded to cM: b() is getCount; it walks
 * its players in order.
 */
public final class cM implements Iterable<Player> {

    private final List<Player> players;

    cM(List<Player> players) {
        this.players = players;
    }

    public int b() {
        return players.size();
    }

    @Override
    public Iterator<Player> iterator() {
        return players.iterator();
    }
}
