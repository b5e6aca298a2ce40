package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;

import unnamed.L;
import unnamed.cT;

/**
 * Callback for incrementAchievementNumSteps. It calls the handler exactly once for each result it
 * receives, always with a new NSError.
 */
class GPGAchievement$3 implements L<cT.b> {
	final GPGAchievement val$achievement;
	final GPGAchievement.GPGAchievementDidIncrementBlock val$completionHandler;

	GPGAchievement$3(final GPGAchievement achievement,
			final GPGAchievement.GPGAchievementDidIncrementBlock block) {
		super();
		val$achievement = achievement;
		val$completionHandler = block;
	}

	@Override
	public void onResult(cT.b result) {
		GPGAchievementMetadata.GPGAchievementState state = GPGAchievementMetadata.GPGAchievementState.GPGAchievementStateUnknown;
		if (result.b().f() == 3003) {
			state = GPGAchievementMetadata.GPGAchievementState.GPGAchievementStateRevealed;
		}
		this.val$completionHandler.completionhandler(true, 0,
				new NSError());
	}
}
