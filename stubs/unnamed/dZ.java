package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Stands in for Play Games services' LeaderboardScoreBuffer, ProGuarded to dZ: b() is getCount;
 * it walks the scores of the page it holds. Loading another page through it (eg) gives a new
 * buffer holding that page.
 */
public final class dZ implements Iterable<dY> {

    final String leaderboardId;
    final int collection;
    int offset;
    List<dY> scores;

    dZ(String leaderboardId, int collection) {
        this.leaderboardId = leaderboardId;
        this.collection = collection;
    }

    public int b() {
        return scores.size();
    }

    @Override
    public Iterator<dY> iterator() {
        return scores.iterator();
    }
}
