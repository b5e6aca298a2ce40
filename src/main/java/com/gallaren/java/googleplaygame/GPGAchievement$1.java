package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;

import unnamed.L;
import unnamed.cT;

/**
 * Passes the unlock result to the caller's handler. A value of 0 from result.b().f() reports
 * success, and any other value reports failure.
 */
class GPGAchievement$1 implements L<cT.b> {
	final GPGAchievement val$achievement;
	final GPGAchievement.unlockAchievementWithCompletionHandler val$completionHandler;

	GPGAchievement$1(final GPGAchievement achievement,
			final GPGAchievement.unlockAchievementWithCompletionHandler handler) {
		super();
		val$achievement = achievement;
		val$completionHandler = handler;
	}

	@Override
	public void onResult(cT.b result) {

		if (result.b().f() == 0) {
			this.val$completionHandler.completionHandler(true,
					new NSError());
		} else {
			this.val$completionHandler.completionHandler(false,
					new NSError());
		}

	}
}
