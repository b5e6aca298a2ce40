package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;

import unnamed.cH;

/**
 * Holds one achievement ID and forwards unlock, reveal, increment and set-steps requests for it.
 * Each request passes the ID string and the shared client from GPGManager, and the result goes to
 * the matching callback (GPGAchievementUnlockCallback, GPGAchievementRevealCallback,
 * GPGAchievementIncrementCallback or GPGAchievementSetStepsCallback).
 */
public class GPGAchievement {

	/**
	 * Callback for unlockAchievementWithCompletionHandler. GPGAchievementUnlockCallback sets success
	 * to true only when its result check sees 0.
	 */
	public interface unlockAchievementWithCompletionHandler {
		public void completionHandler(boolean success, NSError error);
	};

	/**
	 * Holds the instance most recently made by achievementWithId or initWithAchievementId. Each of
	 * those calls replaces it.
	 */
	private static GPGAchievement achievement = null;

	/**
	 * The Google Play Games ID of the Achievement.
	 */
	private NSString achievementId;

	/**
	 * Whether the Achievement requires presenting a completion notification
	 * to the user on completion.
	 */
	private boolean showsCompletionNotification;

	/**
	 * Creates a new instance on every call, with showsCompletionNotification left false.
	 */
	public static GPGAchievement achievementWithId(NSString achievementId) {
		achievement = new GPGAchievement();
		achievement.achievementId = achievementId;
		return achievement;
	}

	public static void resetAllAchievementsWithCompletionHandler(
			GPGAllAchievementsDidResetBlock completionHandler) {
	}

	public NSString getAchievementId() {
		return achievementId;
	}

	/**
	 * numSteps is passed through unchanged. The ID must be set first, because a null ID throws
	 * NullPointerException when it is unwrapped.
	 */
	public void incrementAchievementNumSteps(int numSteps,
			final GPGAchievementDidIncrementBlock completionHandler) {

		cH.g
				.a(GPGManager.getSharedClient(),
						this.getAchievementId().getWrappedString(), numSteps)
				.a(new GPGAchievementIncrementCallback(this, completionHandler));
	}

	/**
	 * Gives the ID to this object and to a new instance. It returns the new instance and also
	 * stores it in the static field.
	 */
	public GPGAchievement initWithAchievementId(NSString achievementId) {
		GPGAchievement.achievement = new GPGAchievement();
		GPGAchievement.achievement.achievementId = achievementId;
		this.achievementId = achievementId;
		return GPGAchievement.achievement;
	}

	public boolean isShowsCompletionNotification() {
		return showsCompletionNotification;
	}

	public void resetAchievementWithCompletionHandler(
			GPGAchievementDidResetBlock completionHandler) {
	}

	/**
	 * The state passed to the handler is worked out in GPGAchievementRevealCallback.
	 */
	public void revealAchievementWithCompletionHandler(
			final GPGAchievementDidRevealBlock completionHandler) {

		cH.g
				.a(GPGManager.getSharedClient(),
						this.getAchievementId().getWrappedString())
				.a(new GPGAchievementRevealCallback(this, completionHandler));
	}

	public void setAchievementId(NSString achievementId) {
		this.achievementId = achievementId;
	}

	public void setShowsCompletionNotification(boolean showsCompletionNotification) {
		this.showsCompletionNotification = showsCompletionNotification;
	}

	/**
	 * steps is also handed to GPGAchievementSetStepsCallback, so the callback can report the
	 * requested value back.
	 */
	public void setSteps(int steps,
			final GPGAchievementDidSetStepsBlock completionHandler) {

		cH.g
				.b(GPGManager.getSharedClient(), this
						.getAchievementId().getWrappedString(), steps)
				.a(new GPGAchievementSetStepsCallback(this, completionHandler, steps));

	}

	/**
	 * The ID must be set before calling, because a null ID throws NullPointerException when it is
	 * unwrapped.
	 */
	public void unlockAchievementWithCompletionHandler(
			final unlockAchievementWithCompletionHandler completionHandler) {

		cH.g
				.b(GPGManager.getSharedClient(), this.getAchievementId()
						.getWrappedString())
				.a(new GPGAchievementUnlockCallback(this, completionHandler));

	}

	public static interface GPGAchievementDidSetStepsBlock {
		public void completionHandler(boolean success, int steps, NSError error);
	}

	public static interface GPGAchievementDidResetBlock {
		/**
		 * This block is called when achievement is reset.
		 * The error parameter will not be nil if the reset failed.
		 */
		public void completionHandler(NSError error);
	}

	public static interface GPGAchievementDidRevealBlock {
		/**
		 * This block is called when achievement is revealed.
		 * The error parameter will not be nil if the reveal failed.
		 */
		public void completionHandler(
				GPGAchievementMetadata.GPGAchievementState state, NSError error);
	}

	public static interface GPGAchievementDidIncrementBlock {
		/**
		 * Called when an achievement has been incremented.
		 * The error parameter will not be nil if the increment failed.
		 */
		void completionhandler(boolean success, int newNumSteps, NSError error);
	}

	public static interface GPGAllAchievementsDidResetBlock {
		/**
		 * This block is called when all achievements are reset.
		 * The error parameter will not be nil if the reset failed.
		 */
		public void completionHandler(NSError error);
	}
}
