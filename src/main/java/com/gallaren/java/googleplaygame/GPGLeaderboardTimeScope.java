package com.gallaren.java.googleplaygame;

/**
 * The period a leaderboard's scores are taken from.
 */
public enum GPGLeaderboardTimeScope {
    GPGLeaderboardTimeScopeToday,
    GPGLeaderboardTimeScopeThisWeek,
    GPGLeaderboardTimeScopeAllTime
}
