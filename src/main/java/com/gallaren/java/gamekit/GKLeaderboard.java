package com.gallaren.java.gamekit;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.GPGLeaderboard;
import com.gallaren.java.googleplaygame.GPGScore;

import java.util.ArrayList;
import java.util.List;

/**
 * A Game Center leaderboard loaded through a Play Games one (GPGLeaderboard): its first page of
 * all-time scores, highest first, keeping those whose rank (from 1) lies in the range; a range of
 * length 0 keeps them all.
 */
public class GKLeaderboard {

    public enum GKLeaderboardTimeScope {
        GKLeaderboardTimeScopeAllTime
    }

    public interface GKLeaderboardBlock {
        interface LoadScoresBlock {
            void perform(NSArray<GKScore> scores, NSError error);
        }
    }

    private NSString identifier;
    private NSRange range = new NSRange(1, 25);

    public void setIdentifier(NSString identifier) {
        this.identifier = identifier;
    }

    /**
     * Play Games leaderboards are loaded all-time, the one scope there is.
     */
    public void setTimeScope(GKLeaderboardTimeScope timeScope) {
    }

    public void setRange(NSRange range) {
        this.range = range;
    }

    public void loadScoresWithCompletionHandler(final GKLeaderboardBlock.LoadScoresBlock completionHandler) {
        GPGLeaderboard.leaderboardWithId(identifier).loadScoresWithCompletionHandler(
                new GPGLeaderboard.GPGLeaderboardLoadScoresBlock() {
                    @Override
                    public void completionHandler(NSMutableArray<GPGScore> loaded, NSError error) {
                        List<GKScore> kept = new ArrayList<GKScore>();
                        for (GPGScore score : loaded) {
                            if (range.length == 0 || NSRange.NSLocationInRange((int) score.getRank(), range)) {
                                kept.add(new GKScore(score));
                            }
                        }
                        completionHandler.perform(new NSArray<GKScore>(kept), null);
                    }
                });
    }
}
