package com.gallaren.java.googleplaygame;

import com.google.android.gms.games.achievement.Achievement;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;

import java.net.URL;

import unnamed.L;
import unnamed.cH;
import unnamed.cT;

/**
 * Achievement metadata. When wrappedMetadata is set, most getters read from it; otherwise they
 * return the local fields. getFormattedNumberOfSteps and getUnlockedIconUrl always return the
 * local fields.
 */
public class GPGAchievementMetadata {

	/**
	 * The Google Play Games ID of the Achievement.
	 */

	private String achievementId;

	/**
	 * The name of the Achievement.
	 */

	private String name;

	/**
	 * The text detailing the Achievement.
	 */
	private String achievementDescription;

	/**
	 * The icon to display when this Achievement is locked or hidden.
	 */

	private String revealedIconUrl;

	/**
	 * The icon to display when this Achievement is unlocked.
	 */
	private URL unlockedIconUrl;

	/**
	 * The current state of the Achievement
	 */
	private GPGAchievementState state;

	/**
	 * The type of the Achievement.
	 */
	private GPGAchievementType type;

	/**
	 * The number of experience points for this Achievement.
	 */
	private long experiencePoints;

	/**
	 * The total number of steps required to achieve an incremental achievement.
	 */
	private long numberOfSteps;

	/**
	 * The number of formatted steps required to achieve an incremental
	 * achievement.
	 */
	private String formattedNumberOfSteps;

	/**
	 * The number of steps completed towards an incremental achievement.
	 */
	private long completedSteps;

	/**
	 * The value of the CompletedSteps field, formatted for the current locale.
	 */
	private String formattedCompletedSteps;

	/**
	 * When the player's progress on this achievement was last updated.
	 */
	private long lastUpdatedTimestamp;

	/**
	 * The percentage progress towards an incremental achievement.
	 */
	private float progress;

	/**
	 * When non-null, this takes precedence over the local fields in every getter that checks it.
	 */
	Achievement wrappedMetadata;

	public String getAchievementDescription() {
		if (wrappedMetadata != null)
			return wrappedMetadata.e();
		return achievementDescription;
	}

	public String getAchievementId() {
		if (wrappedMetadata != null)
			return wrappedMetadata.b();
		return achievementId;
	}

	public long getCompletedSteps() {
		if (wrappedMetadata != null)
			return wrappedMetadata.n();
		return completedSteps;
	}

	public long getExperiencePoints() {
		if (wrappedMetadata != null)
			return wrappedMetadata.q();
		return experiencePoints;
	}

	public String getFormattedCompletedSteps() {
		if (wrappedMetadata != null)
			return wrappedMetadata.o();
		return formattedCompletedSteps;
	}

	public String getFormattedNumberOfSteps() {
		return formattedNumberOfSteps;
	}

	public long getLastUpdatedTimestamp() {
		if (wrappedMetadata != null)
			return wrappedMetadata.p();
		return lastUpdatedTimestamp;
	}

	public String getName() {
		if (wrappedMetadata != null)
			return wrappedMetadata.d();
		return name;
	}

	public long getNumberOfSteps() {
		if (wrappedMetadata != null)
			return wrappedMetadata.j();
		return numberOfSteps;
	}

	/**
	 * The completed steps as a percentage of the total steps; 0 when there are no steps.
	 */
	public float getProgress() {
		if (wrappedMetadata != null)
			return wrappedMetadata.j() > 0 ? wrappedMetadata.n() * 100f / wrappedMetadata.j() : 0;
		return progress;
	}

	public String getRevealedIconUrl() {
		if (wrappedMetadata != null)
			return wrappedMetadata.i();
		return revealedIconUrl;
	}

	/**
	 * Maps 0 to Unlocked, 1 to Revealed and 2 to Hidden. Any other value, and a null wrappedMetadata,
	 * fall through to GPGAchievementStateUnlocked, so this never returns Unknown.
	 */
	public GPGAchievementState getState() {
		if (wrappedMetadata != null) {
			if (wrappedMetadata.m() == 2)
				return GPGAchievementState.GPGAchievementStateHidden;
			else if (wrappedMetadata.m() == 1)
				return GPGAchievementState.GPGAchievementStateRevealed;
			else if (wrappedMetadata.m() == 0)
				return GPGAchievementState.GPGAchievementStateUnlocked;
		}

		return GPGAchievementState.GPGAchievementStateUnlocked;
	}

	/**
	 * Only a value of 1 from c() means incremental, and any other value means standard. Unknown is
	 * returned only when wrappedMetadata is null.
	 */
	public GPGAchievementType getType() {
		if (wrappedMetadata != null) {
			if (wrappedMetadata.c() == 1)
				return GPGAchievementType.GPGAchievementTypeIncremental;
			else
				return GPGAchievementType.GPGAchievementTypeStandard;
		}

		return GPGAchievementType.GPGAchievementTypeUnknown;
	}

	public URL getUnlockedIconUrl() {
		return unlockedIconUrl;
	}

	/**
	 * Loads the metadata of the signed-in player's achievements; the handler gets them with a
	 * null error, or null and an error when the load failed.
	 */
	public static void allMetadataWithCompletionHandler(
			final GPGAchievementAllMetadataBlock completionHandler) {
		load(null, completionHandler, null);
	}

	/**
	 * Loads the metadata of one achievement: the handler gets an array holding it, empty when the
	 * player has no such achievement.
	 */
	public static void metadataForAchievementId(NSString achievementId,
			GPGAchievementMetadataBlock completionHandler) {
		load(achievementId.getWrappedString(), null, completionHandler);
	}

	private static void load(final String achievementId, final GPGAchievementAllMetadataBlock all,
			final GPGAchievementMetadataBlock one) {
		cH.g.a(GPGManager.getSharedClient(), false).a(new L<cT.a>() {
			@Override
			public void onResult(cT.a result) {
				NSMutableArray<GPGAchievementMetadata> metadata = null;
				NSError error = null;
				if (result.b().f() == 0) {
					metadata = new NSMutableArray<GPGAchievementMetadata>();
					for (Achievement achievement : result.c()) {
						if (achievementId == null || achievementId.equals(achievement.b())) {
							GPGAchievementMetadata m = new GPGAchievementMetadata();
							m.wrappedMetadata = achievement;
							metadata.addObject(m);
						}
					}
				} else {
					error = new NSError(GPGManager.GPGErrorDomain, result.b().f(),
							new NSString("Loading the achievements failed"));
				}
				if (all != null) {
					all.completionHandler(metadata, error);
				} else {
					one.completionHandler(metadata, error);
				}
			}
		});
	}

	public static interface GPGAchievementMetadataBlock {
		/**
		 * Called on completion of the load. The error parameter will not be nil
		 * if the load failed.
		 */
		public void completionHandler(NSArray metadata, NSError error);
	}

	public static interface GPGAchievementAllMetadataBlock {
		/**
		 * Completion handler called with the achievement metadata available
		 * for this GPGAchievement.
		 */
		public void completionHandler(NSArray metadata, NSError error);
	}

	/**
	 * getState never produces GPGAchievementStateUnknown. GPGAchievementRevealCallback and
	 * GPGAchievementIncrementCallback use it as their starting value.
	 */
	public enum GPGAchievementState {

		/**
		 * Unknown Achievement State.
		 */
		GPGAchievementStateUnknown,

		/**
		 * Hidden Achievement.
		 */
		GPGAchievementStateHidden,

		/**
		 * Locked, revealed Achievement.
		 */
		GPGAchievementStateRevealed,

		/**
		 * Unlocked Achievement
		 */
		GPGAchievementStateUnlocked
	}

	public enum GPGAchievementType {

		/**
		 * Unknown Achievement Type.
		 */
		GPGAchievementTypeUnknown,

		/**
		 * A standard Achievement. Once unlocked, it is never locked again.
		 */
		GPGAchievementTypeStandard,

		/**
		 * An incremental Achievement which lets the player track their progress
		 * towards unlocking the achievement at the same time as they are
		 * unlocking it.
		 */
		GPGAchievementTypeIncremental;
	}

}
