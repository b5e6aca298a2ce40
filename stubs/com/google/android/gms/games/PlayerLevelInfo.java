package com.google.android.gms.games;

/**
 * Stands in for Play Games services' PlayerLevelInfo, under the ProGuarded name the code calls:
 * b() is getCurrentXpTotal.
 */
public final class PlayerLevelInfo {

    private final long currentXpTotal;

    public PlayerLevelInfo(long currentXpTotal) {
        this.currentXpTotal = currentXpTotal;
    }

    public long b() {
        return currentXpTotal;
    }
}
