/*
 * Holds a player's score on one leaderboard, as a value and a string, with a public and a social
 * GPGLocalPlayerRank; getters only.
 */
package com.gallaren.java.googleplaygame;

public class GPGLocalPlayerScore {
	/**
	 * Both ranks stay null unless package code assigns them, because the default constructor sets
	 * no field.
	 */
	GPGLocalPlayerRank publicRank;
	GPGLocalPlayerRank socialRank;
	String leaderboardId;
	String scoreTag;
	String scoreString;
	long scoreValue;
	long writeTimestamp;

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public GPGLocalPlayerRank getPublicRank() {
		return publicRank;
	}

	public String getScoreString() {
		return scoreString;
	}

	public String getScoreTag() {
		return scoreTag;
	}

	public long getScoreValue() {
		return scoreValue;
	}

	public GPGLocalPlayerRank getSocialRank() {
		return socialRank;
	}

	public long getWriteTimestamp() {
		return writeTimestamp;
	}
}
