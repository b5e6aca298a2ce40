package com.google.android.gms.games.leaderboard;

import java.util.List;

/**
 * Stands in for Play Games services' Leaderboard: b() is getLeaderboardId, the ProGuarded name the
 * code calls; getVariants gives the signed-in player's standing in each collection.
 */
public final class Leaderboard {

    private final String leaderboardId;
    private final List<LeaderboardVariant> variants;

    public Leaderboard(String leaderboardId, List<LeaderboardVariant> variants) {
        this.leaderboardId = leaderboardId;
        this.variants = variants;
    }

    public String b() {
        return leaderboardId;
    }

    public List<LeaderboardVariant> getVariants() {
        return variants;
    }
}
