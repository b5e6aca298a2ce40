package com.gallaren.java.googleplaygame;

import android.util.Log;

import com.google.android.gms.games.Player;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;

import unnamed.L;
import unnamed.cH;
import unnamed.dY;
import unnamed.eg;

/** Represents a score for an app */
public class GPGScore {
	private NSString avatarUrl;

	/** The ID of the player */
	private NSString playerId;

	/** The name of the player */
	private NSString displayName;

	private NSString formattedRank;

	/** The score formatted for viewing */
	private NSString formattedScore;

	/** The numerical value of the score */
	private long value;

	/** The ID of the leaderboard to which the score applies */
	private NSString leaderboardId;

	/** The rank of the score on the leaderboard */
	private int rank;

	/** A tag associated with the score */
	private NSString scoreTag;

	/** The timespan of the leaderboard */
	private NSString timeSpan;

	private int writeTimestamp;

	private Player wrappedPlayer;
	private dY wrappedScore;

	/**
	 * Value stays 0 until setValue is called.
	 */
	public GPGScore(NSString leaderboardID) {
		this.leaderboardId = leaderboardID;
	}

	public static GPGScore scoreWithLeaderboardId(NSString leaderboardId) {
		return new GPGScore(leaderboardId);
	}

	/**
	 * Every entry goes to its own leaderboardId with its value, and no result is awaited.
	 */
	public void batchSubmitScores(NSArray<GPGScore> scores) {
		for (GPGScore score : scores) {

			cH.j.a(
					GPGManager.getSharedClient(),
					score.leaderboardId.getWrappedString(), score.value);
		}
	}

	/**
	 * Throws until setWrappedPlayer is called; the same holds for getDisplayName and getPlayerId.
	 */
	public NSString getAvatarUrl() {
		NSString s = new NSString();
		s.setWrappedString(wrappedPlayer.e());
		return s;
	}

	public NSString getDisplayName() {
		NSString s = new NSString();
		s.setWrappedString(wrappedPlayer.c());
		return s;
	}

	/**
	 * Throws until setWrappedScore is called; the same holds for getRank, getScoreTag and getTimeSpan.
	 */
	public NSString getFormattedRank() {
		NSString s = new NSString();
		s.setWrappedString(wrappedScore.c());
		return s;
	}

	public NSString getFormattedScore() {
		return formattedScore;
	}

	public NSString getLeaderboardId() {
		return leaderboardId;
	}

	public NSString getPlayerId() {
		NSString s = new NSString();
		s.setWrappedString(wrappedPlayer.b());
		return s;
	}

	public long getRank() {
		return wrappedScore.b();
	}

	public NSString getScoreTag() {
		NSString s = new NSString();
		s.setWrappedString(wrappedScore.m());
		return s;
	}

	public long getTimeSpan() {
		return wrappedScore.f();
	}

	/**
	 * The wrapped score wins whenever it differs: setValue(100) with a wrapped value of 120
	 * returns 120. Without a wrapped score it is the value set.
	 */
	public long getValue() {
		long reported = wrappedScore == null ? value : wrappedScore.e();
		if (reported != value) {
			return reported;
		}
		return value;
	}

	public Player getWrappedPlayer() {
		return wrappedPlayer;
	}

	public int getWriteTimestamp() {
		return writeTimestamp;
	}

	public void setAvatarUrl(NSString avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setDisplayName(NSString displayName) {
		this.displayName = displayName;
	}

	public void setFormattedRank(NSString formattedRank) {
		this.formattedRank = formattedRank;
	}

	public void setFormattedScore(NSString formattedScore) {
		this.formattedScore = formattedScore;
	}

	public void setLeaderboardId(NSString leaderboardId) {
		this.leaderboardId = leaderboardId;
	}

	public void setPlayerId(NSString playerId) {
		this.playerId = playerId;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setScoreTag(NSString scoreTag) {
		this.scoreTag = scoreTag;
	}

	public void setTimeSpan(NSString timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public void setWrappedPlayer(Player wrappedPlayer) {
		this.wrappedPlayer = wrappedPlayer;
	}

	public void setWriteTimestamp(int writeTimestamp) {
		this.writeTimestamp = writeTimestamp;
	}

	public void setWrappedScore(dY score) {
		wrappedScore = score;
	}

	public void submitScoreWithCompletionHandler(
			final GPGScoreReportScoreBlock block) {

		// The block always gets an empty GPGScoreReport, with a null error on status 0 and an
		// error otherwise; success is also logged.
		cH.j.b(GPGManager.getSharedClient(),
				leaderboardId.getWrappedString(), value).a(new L<eg.c>() {

			@Override
			public void onResult(eg.c result) {
				// status code 0 means success
				if (result.b().f() == 0)
					Log.d("GPGScore", "Score submited success");
				block.perform(new GPGScoreReport(), result.b().f() == 0 ? null : new NSError(
						GPGManager.GPGErrorDomain, result.b().f(), new NSString("Submitting the score failed")));

			}
		});
	}

	public interface GPGScoreReportScoreBlock {
		void perform(GPGScoreReport report, NSError error);
	}
}
