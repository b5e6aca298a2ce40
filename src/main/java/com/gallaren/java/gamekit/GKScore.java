package com.gallaren.java.gamekit;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.GPGScore;
import com.gallaren.java.googleplaygame.GPGScoreReport;

/**
 * A Game Center score: a value on a leaderboard, reported as a Play Games score (GPGScore).
 */
public class GKScore {

    public interface GKScoreBlock {
        interface ReportScoresBlock {
            void perform(NSError error);
        }
    }

    private NSString leaderboardIdentifier;
    private long value;

    public GKScore() {
    }

    GKScore(GPGScore score) {
        leaderboardIdentifier = score.getLeaderboardId();
        value = score.getValue();
    }

    public GKScore initWithLeaderboardIdentifier(NSString identifier) {
        leaderboardIdentifier = identifier;
        return this;
    }

    public void setValue(long value) {
        this.value = value;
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
