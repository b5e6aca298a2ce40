package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;

import unnamed.L;
import unnamed.cT;

/**
 * Passes the unlock result to the caller's handler. A value of 0 from result.b().f() reports
 * success with a null error, and any other value reports failure with an error.
 */
class GPGAchievementUnlockCallback implements L<cT.b> {
	final GPGAchievement achievement;
	final GPGAchievement.unlockAchievementWithCompletionHandler completionHandler;

	GPGAchievementUnlockCallback(final GPGAchievement achievement,
			final GPGAchievement.unlockAchievementWithCompletionHandler handler) {
		super();
		this.achievement = achievement;
		completionHandler = handler;
	}

	@Override
	public void onResult(cT.b result) {

		if (result.b().f() == 0) {
			this.completionHandler.completionHandler(true,
					null);
		} else {
			this.completionHandler.completionHandler(false,
					new NSError());
		}

	}
}
