package com.google.android.gms.games;

/**
 * Stands in for Play Games services' Player, under the ProGuarded names the code calls: b()
 * getPlayerId, c() getDisplayName, e() getIconImageUrl, g() getHiResImageUrl, i()
 * getLastLevelUpTimestamp, l() getTitle, m() getLevelInfo.
 */
public final class Player {

    private final String playerId;
    private final String displayName;
    private final PlayerLevelInfo levelInfo;

    public Player(String playerId, String displayName, PlayerLevelInfo levelInfo) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.levelInfo = levelInfo;
    }

    public String b() {
        return playerId;
    }

    public String c() {
        return displayName;
    }

    public String e() {
        return "https://lh3.googleusercontent.com/players/" + playerId + "/icon.png";
    }

    public String g() {
        return "https://lh3.googleusercontent.com/players/" + playerId + "/hires.png";
    }

    public long i() {
        return 0;
    }

    public String l() {
        return "Newbie";
    }

    public PlayerLevelInfo m() {
        return levelInfo;
    }
}
