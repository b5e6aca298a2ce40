package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Play Games services' Leaderboards API, ProGuarded to eg: a(H)
 * getAllLeaderboardsIntent, a(H,String) getLeaderboardIntent, a(H,String,int,int,int)
 * loadTopScores (id, time span, collection, max results), a(H,dZ,int,int) loadMoreScores (0 next
 * page, 1 previous), a(H,String,long) submitScore, b(H,String,long) submitScoreImmediate; eg.b is
 * LoadScoresResult (b() getStatus, c() getLeaderboard, d() getScores) and eg.c SubmitScoreResult.
 * Scores are kept in memory: each player's best (highest) score per leaderboard, ranked highest
 * first. The stand-in has no circles (the social collection holds only the signed-in player) and
 * does not tell time spans apart.
 */
public class eg {

    private static final Map<String, Map<String, dY>> BOARDS = new HashMap<String, Map<String, dY>>();

    /** The status code of the results: 0, or a failing one that test code sets. */
    public static int status;

    public static final class b {
        private final Leaderboard leaderboard;
        private final dZ scores;

        b(Leaderboard leaderboard, dZ scores) {
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        public Status b() {
            return new Status(status);
        }

        public Leaderboard c() {
            return leaderboard;
        }

        public dZ d() {
            return scores;
        }
    }

    public static final class c {
        public Status b() {
            return new Status(status);
        }
    }

    public Intent a(H client) {
        cH.player(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent a(H client, String leaderboardId) {
        cH.player(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    public PendingResult<b> a(H client, String leaderboardId, int timeSpan, int collection, int maxResults) {
        dZ buffer = new dZ(leaderboardId, collection);
        return page(cH.player(client), buffer, 0, maxResults);
    }

    public PendingResult<b> a(H client, dZ buffer, int maxResults, int pageDirection) {
        int offset = pageDirection == 0 ? buffer.offset + buffer.b() : Math.max(0, buffer.offset - maxResults);
        return page(cH.player(client), new dZ(buffer.leaderboardId, buffer.collection), offset, maxResults);
    }

    public void a(H client, String leaderboardId, long score) {
        submit(cH.player(client), leaderboardId, score);
    }

    public PendingResult<c> b(H client, String leaderboardId, long score) {
        submit(cH.player(client), leaderboardId, score);
        return new PendingResult<c>(new c());
    }

    private static synchronized void submit(Player player, String leaderboardId, long score) {
        Map<String, dY> board = BOARDS.get(leaderboardId);
        if (board == null) {
            board = new LinkedHashMap<String, dY>();
            BOARDS.put(leaderboardId, board);
        }
        dY best = board.get(player.b());
        if (best == null || best.e() < score) {
            board.put(player.b(), new dY(0, score, System.currentTimeMillis(), player, null));
        }
    }

    private static synchronized PendingResult<b> page(Player me, dZ buffer, int offset, int maxResults) {
        List<dY> ranked = ranked(me, buffer.leaderboardId, buffer.collection);
        buffer.offset = offset;
        buffer.scores = ranked.subList(Math.min(offset, ranked.size()), Math.min(offset + maxResults, ranked.size()));
        return new PendingResult<b>(new b(new Leaderboard(buffer.leaderboardId), buffer));
    }

    private static List<dY> ranked(Player me, String leaderboardId, int collection) {
        List<dY> scores = new ArrayList<dY>();
        Map<String, dY> board = BOARDS.get(leaderboardId);
        if (board != null) {
            for (dY score : board.values()) {
                if (collection == 0 || score.l().b().equals(me.b())) {
                    scores.add(score);
                }
            }
        }
        Collections.sort(scores, new Comparator<dY>() {
            @Override
            public int compare(dY x, dY y) {
                return Long.compare(y.e(), x.e());
            }
        });
        List<dY> ranked = new ArrayList<dY>();
        for (int i = 0; i < scores.size(); i++) {
            dY s = scores.get(i);
            ranked.add(new dY(i + 1, s.e(), s.f(), s.l(), s.m()));
        }
        return ranked;
    }
}
