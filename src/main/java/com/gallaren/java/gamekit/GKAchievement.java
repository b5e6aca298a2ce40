/*
 * Bridges Game Center achievement calls to Play Games, and each result reaches the caller only
 * through a completion block run from a Play Games callback. Reporting chooses its path from the
 * stored percentage. When it is complete, the achievement is unlocked. Otherwise the metadata for
 * the id is fetched first, to learn the type and step count, and then steps are set or the
 * achievement is revealed. Loading turns every metadata entry into a percentage with percentOf and
 * builds achievements from those above zero.
 */
package com.gallaren.java.gamekit;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.GPGAchievement;
import com.gallaren.java.googleplaygame.GPGAchievementMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * A Game Center achievement over a Play Games one (GPGAchievement): its progress is a percentage.
 * Reporting 100 unlocks it; less sets an incremental one to that share of its steps (rounded down)
 * and reveals a standard one. Loading gives the achievements the signed-in player has progress on:
 * unlocked ones at 100, incremental ones at their share of steps.
 */
public class GKAchievement {

    public interface GKAchievementBlock {
        interface LoadAchievementsBlock {
            void perform(NSArray<GKAchievement> achievements, NSError error);
        }

        interface ReportAchievementsBlock {
            void perform(NSError error);
        }
    }

    /**
     * The Play Games achievement id, passed unchanged to achievementWithId and
     * metadataForAchievementId when reporting.
     */
    private NSString identifier;
    /**
     * Not range-checked: a value over 100 still counts as completed, and a negative one gives
     * negative steps and takes the reveal path.
     */
    private double percentComplete;

    public GKAchievement() {
    }

    /**
     * Returns this so the call can be chained after the constructor, as loading does.
     */
    public GKAchievement initWithIdentifier(NSString identifier) {
        this.identifier = identifier;
        return this;
    }

    public NSString getIdentifier() {
        return identifier;
    }

    public double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(double percentComplete) {
        this.percentComplete = percentComplete;
    }

    /**
     * Compares with >= rather than ==, so any percentage of 100 or more takes the unlock path when
     * reporting.
     */
    public boolean isCompleted() {
        return percentComplete >= 100.0;
    }

    public static void loadAchievementsWithCompletionHandler(
            final GKAchievementBlock.LoadAchievementsBlock completionHandler) {
        GPGAchievementMetadata.allMetadataWithCompletionHandler(
                new GPGAchievementMetadata.GPGAchievementAllMetadataBlock() {
                    @Override
                    public void completionHandler(NSArray metadata, NSError error) {
                        // On an error the handler gets null achievements rather than an empty
                        // array, and the metadata is not read.
                        if (error != null) {
                            completionHandler.perform(null, error);
                            return;
                        }
                        List<GKAchievement> achievements = new ArrayList<GKAchievement>();
                        for (Object o : metadata) {
                            GPGAchievementMetadata m = (GPGAchievementMetadata) o;
                            double percent = percentOf(m);
                            // A standard achievement that is not unlocked gets 0 from percentOf,
                            // so it is left out of the result.
                            if (percent > 0) {
                                GKAchievement achievement = new GKAchievement().initWithIdentifier(new NSString(m.getAchievementId()));
                                achievement.setPercentComplete(percent);
                                achievements.add(achievement);
                            }
                        }
                        completionHandler.perform(new NSArray<GKAchievement>(achievements), null);
                    }
                });
    }

    /**
     * An unlocked achievement gives 100 whatever its type; a locked incremental one gives its
     * progress; a locked standard one gives 0.
     */
    private static double percentOf(GPGAchievementMetadata metadata) {
        if (metadata.getState() == GPGAchievementMetadata.GPGAchievementState.GPGAchievementStateUnlocked) {
            return 100.0;
        }
        return metadata.getType() == GPGAchievementMetadata.GPGAchievementType.GPGAchievementTypeIncremental
                ? metadata.getProgress() : 0;
    }

    /**
     * The handler (may be null) gets null once Play Games took the progress, or an error.
     */
    public void reportAchievementWithCompletionHandler(
            final GKAchievementBlock.ReportAchievementsBlock completionHandler) {
        // Made once before the branch, so whichever asynchronous block runs below acts on this
        // same final instance.
        final GPGAchievement achievement = GPGAchievement.achievementWithId(identifier);
        if (isCompleted()) {
            achievement.unlockAchievementWithCompletionHandler(new GPGAchievement.unlockAchievementWithCompletionHandler() {
                @Override
                public void completionHandler(boolean success, NSError error) {
                    // A failed unlock passes the Play Games error on; a successful one gives the
                    // handler null.
                    done(completionHandler, success ? null : error);
                }
            });
            return;
        }
        GPGAchievementMetadata.metadataForAchievementId(identifier, new GPGAchievementMetadata.GPGAchievementMetadataBlock() {
            @Override
            public void completionHandler(NSArray metadata, NSError error) {
                // A null or empty metadata array leaves m null, which makes steps 0 and sends the
                // call to the reveal path.
                GPGAchievementMetadata m = metadata == null || metadata.count() == 0 ? null
                        : (GPGAchievementMetadata) metadata.objectAtIndex(0);
                // For example, 45% of an incremental achievement with 10 steps is 45 * 10 / 100 =
                // 4.5, and the cast truncates this to 4 steps. Likewise, 5% of 10 steps is 0.5,
                // which truncates to 0 and falls through to reveal.
                int steps = m == null ? 0 : (int) (percentComplete * m.getNumberOfSteps() / 100.0);
                if (m != null && m.getType() == GPGAchievementMetadata.GPGAchievementType.GPGAchievementTypeIncremental
                        && steps > 0) {
                    achievement.setSteps(steps, new GPGAchievement.GPGAchievementDidSetStepsBlock() {
                        @Override
                        public void completionHandler(boolean success, int newSteps, NSError stepsError) {
                            // The handler is given null whatever success or stepsError report.
                            done(completionHandler, null);
                        }
                    });
                } else {
                    achievement.revealAchievementWithCompletionHandler(new GPGAchievement.GPGAchievementDidRevealBlock() {
                        @Override
                        public void completionHandler(GPGAchievementMetadata.GPGAchievementState state, NSError revealError) {
                            // As with setting steps, the handler is given null whatever the reveal
                            // reports.
                            done(completionHandler, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * A null handler is allowed, and then nothing is called.
     */
    private static void done(GKAchievementBlock.ReportAchievementsBlock completionHandler, NSError error) {
        if (completionHandler != null) {
            completionHandler.perform(error);
        }
    }
}
