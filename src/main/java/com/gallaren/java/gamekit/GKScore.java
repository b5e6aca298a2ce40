package com.gallaren.java.gamekit;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.GPGScore;
import com.gallaren.java.googleplaygame.GPGScoreReport;

/**
 * A Game Center score: a value on a leaderboard, reported as a Play Games score (GPGScore). The
 * scores a leaderboard loads also carry their player and rank.
 */
public class GKScore {

    public interface GKScoreBlock {
        interface ReportScoresBlock {
            void perform(NSError error);
        }
    }

    private NSString leaderboardIdentifier;
    private long value;
    private String playerID;
    private long rank;

    public GKScore() {
    }

    GKScore(GPGScore score) {
        leaderboardIdentifier = score.getLeaderboardId();
        value = score.getValue();
        playerID = score.getPlayerId().getWrappedString();
        rank = score.getRank();
    }

    public GKScore initWithLeaderboardIdentifier(NSString identifier) {
        leaderboardIdentifier = identifier;
        return this;
    }

    public NSString getLeaderboardIdentifier() {
        return leaderboardIdentifier;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getPlayerID() {
        return playerID;
    }

    public long getRank() {
        return rank;
    }

    /**
     * Submits the value to the leaderboard for the signed-in player; the handler (may be null) is
     * told when the submission is done.
     */
    public void reportScoreWithCompletionHandler(final GKScoreBlock.ReportScoresBlock completionHandler) {
        GPGScore score = GPGScore.scoreWithLeaderboardId(leaderboardIdentifier);
        score.setValue(value);
        score.submitScoreWithCompletionHandler(new GPGScore.GPGScoreReportScoreBlock() {
            @Override
            public void perform(GPGScoreReport report, NSError error) {
                if (completionHandler != null) {
                    completionHandler.perform(error);
                }
            }
        });
    }
}
