/*
 * Holds no state and is only passed to GPGLeaderboard.loadScoresFromDataSource.
 */
package com.gallaren.java.googleplaygame;

public class GPGDataSource {
}
