package com.google.android.gms.games.achievement;

/**
 * Stands in for Play Games services' Achievement, a snapshot of one achievement of the signed-in
 * player, under the ProGuarded names the code calls: b() getAchievementId, c() getType (0
 * standard, 1 incremental), d() getName, e() getDescription, i() getRevealedImageUrl, j()
 * getTotalSteps, m() getState (0 unlocked, 1 revealed, 2 hidden), n() getCurrentSteps, o()
 * getFormattedCurrentSteps, p() getLastUpdatedTimestamp, q() getXpValue.
 */
public final class Achievement {

    private final String id;
    private final int type;
    private final int totalSteps;
    private final int state;
    private final int currentSteps;
    private final long lastUpdatedTimestamp;

    public Achievement(String id, int type, int totalSteps, int state, int currentSteps, long lastUpdatedTimestamp) {
        this.id = id;
        this.type = type;
        this.totalSteps = totalSteps;
        this.state = state;
        this.currentSteps = currentSteps;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    public String b() {
        return id;
    }

    public int c() {
        return type;
    }

    public String d() {
        return id;
    }

    public String e() {
        return "";
    }

    public String i() {
        return "https://lh3.googleusercontent.com/achievements/" + id + ".png";
    }

    public int j() {
        return totalSteps;
    }

    public int m() {
        return state;
    }

    public int n() {
        return currentSteps;
    }

    public String o() {
        return String.valueOf(currentSteps);
    }

    public long p() {
        return lastUpdatedTimestamp;
    }

    public long q() {
        return 1000;
    }
}
