package com.gallaren.java.googleplaygame;

/**
 * The period a leaderboard's scores are taken from. A type only: GPGLeaderboard declares a field
 * of it and loads all-time scores.
 */
public enum GPGLeaderboardTimeScope {
}
