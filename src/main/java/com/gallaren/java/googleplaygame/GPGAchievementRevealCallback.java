package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;

import unnamed.L;
import unnamed.cT;

/**
 * Maps the reveal result to a state. Only 3003 from result.b().f() gives
 * GPGAchievementStateRevealed; any other value, including 0, gives GPGAchievementStateUnknown.
 * The error is null when the result is 0 or 3003.
 */
class GPGAchievementRevealCallback implements L<cT.b> {
	final GPGAchievement achievement;
	final GPGAchievement.GPGAchievementDidRevealBlock completionHandler;

	GPGAchievementRevealCallback(final GPGAchievement achievement,
			final GPGAchievement.GPGAchievementDidRevealBlock block) {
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
		this.completionHandler.completionHandler(state,
				result.b().f() == 0 || result.b().f() == 3003 ? null : new NSError());
	}
}
