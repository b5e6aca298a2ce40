package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;

import unnamed.L;
import unnamed.cT;

/**
 * Reports the steps value captured at call time, not a value read from the result. The handler is
 * told of success with a null error when result.b().f() is 0, or 3003 when the steps unlocked the
 * achievement, and of failure with an error otherwise.
 */
class GPGAchievementSetStepsCallback implements L<cT.b> {
	final GPGAchievement achievement;
	final GPGAchievement.GPGAchievementDidSetStepsBlock completionHandler;
	final int steps;

	GPGAchievementSetStepsCallback(final GPGAchievement achievement,
			final GPGAchievement.GPGAchievementDidSetStepsBlock block,
			final int steps) {
		super();
		this.achievement = achievement;
		completionHandler = block;
		this.steps = steps;
	}

	@Override
	public void onResult(cT.b result) {
		boolean success = result.b().f() == 0 || result.b().f() == 3003;
		this.completionHandler.completionHandler(success,
				steps, success ? null : new NSError(GPGManager.GPGErrorDomain, result.b().f(), new NSString("Setting the steps failed")));
	}
}
