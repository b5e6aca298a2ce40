package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;

import unnamed.L;
import unnamed.cT;

/**
 * Reports the steps value captured at call time, not a value read from the result. The handler is
 * called only when result.b().f() is 0.
 */
class GPGAchievement$4 implements L<cT.b> {
	final GPGAchievement val$achievement;
	final GPGAchievement.GPGAchievementDidSetStepsBlock val$completionHandler;
	final int val$steps;

	GPGAchievement$4(final GPGAchievement achievement,
			final GPGAchievement.GPGAchievementDidSetStepsBlock block,
			final int steps) {
		super();
		val$achievement = achievement;
		val$completionHandler = block;
		val$steps = steps;
	}

	@Override
	public void onResult(cT.b result) {
		if (result.b().f() == 0) {
			this.val$completionHandler.completionHandler(true,
					val$steps, new NSError());
		}
	}
}
