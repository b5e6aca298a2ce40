package com.google.android.gms.games.leaderboard;

/**
 * Stands in for Play Games services' Leaderboard: b() is getLeaderboardId, the ProGuarded name the
 * code calls.
 */
public final class Leaderboard {

    private final String leaderboardId;

    public Leaderboard(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String b() {
        return leaderboardId;
    }
}
