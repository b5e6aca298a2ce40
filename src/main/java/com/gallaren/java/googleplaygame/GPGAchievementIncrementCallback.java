package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;

import unnamed.L;
import unnamed.cT;

/**
 * Callback for incrementAchievementNumSteps. It calls the handler exactly once for each result it
 * receives: success with a null error on 0, or on 3003 when the increment unlocked the
 * achievement, failure with an error otherwise. The result carries no step count, so steps is 0.
 */
class GPGAchievementIncrementCallback implements L<cT.b> {
	final GPGAchievement achievement;
	final GPGAchievement.GPGAchievementDidIncrementBlock completionHandler;

	GPGAchievementIncrementCallback(final GPGAchievement achievement,
			final GPGAchievement.GPGAchievementDidIncrementBlock block) {
		super();
		this.achievement = achievement;
		completionHandler = block;
	}

	@Override
	public void onResult(cT.b result) {
		GPGAchievementMetadata.GPGAchievementState state = GPGAchievementMetadata.GPGAchievementState.GPGAchievementStateUnknown;
		if (result.b().f() == 3003) {
			state = GPGAchievementMetadata.GPGAchievementState.GPGAchievementStateRevealed;
		}
		boolean success = result.b().f() == 0 || result.b().f() == 3003;
		this.completionHandler.completionhandler(success, 0,
				success ? null : new NSError(GPGManager.GPGErrorDomain, result.b().f(), new NSString("Incrementing the achievement failed")));
	}
}
