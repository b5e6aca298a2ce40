package unnamed;

import com.google.android.gms.games.Player;

/**
 * Stands in for Play Games services' LeaderboardScore, ProGuarded to dY: b() getRank, c()
 * getDisplayRank, e() getRawScore, f() getTimestampMillis, l() getScoreHolder, m() getScoreTag.
 */
public final class dY {

    private final long rank;
    private final long rawScore;
    private final long timestamp;
    private final Player holder;
    private final String tag;

    dY(long rank, long rawScore, long timestamp, Player holder, String tag) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.timestamp = timestamp;
        this.holder = holder;
        this.tag = tag;
    }

    public long b() {
        return rank;
    }

    public String c() {
        return String.valueOf(rank);
    }

    public long e() {
        return rawScore;
    }

    public long f() {
        return timestamp;
    }

    public Player l() {
        return holder;
    }

    public String m() {
        return tag;
    }
}
