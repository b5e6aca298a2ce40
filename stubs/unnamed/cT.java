package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Play Games services' Achievements API, ProGuarded to cT: a(H) getAchievementsIntent,
 * a(H,String) reveal, a(H,String,int) increment, b(H,String) unlock, b(H,String,int) setSteps,
 * a(H,boolean) load; cT.b is UpdateAchievementResult and cT.a LoadAchievementsResult (b()
 * getStatus, c() the achievements). Achievements are kept in memory per player. The stand-in has
 * no game configuration: an achievement is made on its first use, incremental with 200 steps when
 * that use is an increment or setSteps, standard otherwise, and hidden. Status 3002 answers steps
 * on a standard one, 3003 a reveal of an unlocked one or steps that unlock it.
 */
public class cT {

    private static final int STEPS = 200;

    private static final Map<String, Map<String, int[]>> BY_PLAYER = new HashMap<String, Map<String, int[]>>();

    private static final int TYPE = 0, STATE = 1, CURRENT = 2;
    private static final int UNLOCKED = 0, REVEALED = 1, HIDDEN = 2;

    public static final class b {
        private final int statusCode;

        b(int statusCode) {
            this.statusCode = statusCode;
        }

        public Status b() {
            return new Status(statusCode);
        }
    }

    public static final class a {
        private final List<Achievement> achievements;

        a(List<Achievement> achievements) {
            this.achievements = achievements;
        }

        public Status b() {
            return new Status(0);
        }

        public List<Achievement> c() {
            return achievements;
        }
    }

    public Intent a(H client) {
        cH.player(client);
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public PendingResult<b> a(H client, String id) {
        int[] record = record(client, id, false);
        int status = record[STATE] == UNLOCKED ? 3003 : 0;
        if (record[STATE] == HIDDEN) {
            record[STATE] = REVEALED;
        }
        return new PendingResult<b>(new b(status));
    }

    public PendingResult<b> a(H client, String id, int numSteps) {
        return steps(record(client, id, true), numSteps, true);
    }

    public PendingResult<b> b(H client, String id) {
        int[] record = record(client, id, false);
        record[STATE] = UNLOCKED;
        record[CURRENT] = record[TYPE] == 1 ? STEPS : 0;
        return new PendingResult<b>(new b(0));
    }

    public PendingResult<b> b(H client, String id, int numSteps) {
        return steps(record(client, id, true), numSteps, false);
    }

    public PendingResult<a> a(H client, boolean forceReload) {
        List<Achievement> list = new ArrayList<Achievement>();
        for (Map.Entry<String, int[]> entry : achievements(client).entrySet()) {
            int[] r = entry.getValue();
            list.add(new Achievement(entry.getKey(), r[TYPE], r[TYPE] == 1 ? STEPS : 0, r[STATE], r[CURRENT], 0));
        }
        return new PendingResult<a>(new a(list));
    }

    private static PendingResult<b> steps(int[] record, int numSteps, boolean add) {
        if (numSteps <= 0) {
            throw new IllegalArgumentException("numSteps must be greater than 0");
        }
        if (record[TYPE] != 1) {
            return new PendingResult<b>(new b(3002));
        }
        int steps = Math.min(STEPS, add ? record[CURRENT] + numSteps : Math.max(record[CURRENT], numSteps));
        boolean unlocks = steps == STEPS && record[STATE] != UNLOCKED;
        record[CURRENT] = steps;
        record[STATE] = unlocks || record[STATE] == UNLOCKED ? UNLOCKED : REVEALED;
        return new PendingResult<b>(new b(unlocks ? 3003 : 0));
    }

    private static synchronized Map<String, int[]> achievements(H client) {
        String playerId = cH.player(client).b();
        Map<String, int[]> map = BY_PLAYER.get(playerId);
        if (map == null) {
            map = new LinkedHashMap<String, int[]>();
            BY_PLAYER.put(playerId, map);
        }
        return map;
    }

    private static synchronized int[] record(H client, String id, boolean incremental) {
        Map<String, int[]> map = achievements(client);
        int[] record = map.get(id);
        if (record == null) {
            record = new int[] { incremental ? 1 : 0, HIDDEN, 0 };
            map.put(id, record);
        }
        return record;
    }
}
