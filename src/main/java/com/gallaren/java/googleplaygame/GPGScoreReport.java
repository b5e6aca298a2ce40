/*
 * Holds a score submission's outcome: the local player's best scores for all time, this week and
 * today, flags saying whether the reported score is one, and its leaderboard and value. The fields
 * are private and only the default constructor exists, so a new report, such as the one
 * GPGScore.submitScoreWithCompletionHandler passes, returns null, false or 0 from every getter.
 */
package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSString;

public class GPGScoreReport {
	private GPGScore highScoreForLocalPlayerAllTime;

	private GPGScore highScoreForLocalPlayerThisWeek;

	private GPGScore highScoreForLocalPlayerToday;

	private boolean isHighScoreForLocalPlayerAllTime;

	private boolean isHighScoreForLocalPlayerThisWeek;

	private boolean isHighScoreForLocalPlayerToday;

	private NSString leaderboardId;

	private long reportedScoreValue;

	public GPGScore getHighScoreForLocalPlayerAllTime() {
		return highScoreForLocalPlayerAllTime;
	}

	public GPGScore getHighScoreForLocalPlayerThisWeek() {
		return highScoreForLocalPlayerThisWeek;
	}

	public GPGScore getHighScoreForLocalPlayerToday() {
		return highScoreForLocalPlayerToday;
	}

	public NSString getLeaderboardId() {
		return leaderboardId;
	}

	public long getReportedScoreValue() {
		return reportedScoreValue;
	}

	public boolean isHighScoreForLocalPlayerAllTime() {
		return isHighScoreForLocalPlayerAllTime;
	}

	public boolean isHighScoreForLocalPlayerThisWeek() {
		return isHighScoreForLocalPlayerThisWeek;
	}

	public boolean isHighScoreForLocalPlayerToday() {
		return isHighScoreForLocalPlayerToday;
	}
}
