package com.gallaren.java.googleplaygame;

import android.app.Activity;
import android.util.Log;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSString;

import unnamed.cH;

/**
 * Opens Google Play Games screens from one Activity. Each working present method needs a non-null
 * Activity and a non-null shared client; if either is null, it logs an error and launches nothing.
 */
public class GPGLauncherController {

    /**
     * Created lazily by getSharedInstance and never replaced afterwards.
     */
    static GPGLauncherController sharedInstance = null;
    private Activity act = null;

    public static interface GPGLauncherDelegate {

        public void launcherWillAppear();

        public void launcherDidAppear();

        public void launcherDismissed() ;

        public void launcherWillDisappear() ;

        public void launcherDidDisappear() ;
    }
    
    public static interface GPGTurnBasedMatchListLauncherDelegate {
    }

    public static interface GPGQuestListLauncherDelegate {
        /**
         *
         * Useful to only show quests that are given by a specific game or only
         * quests of a certain type.
         *
         * @param quest
         *            A quest the player owns and can see
         * @return return YES to show a Quest in the Quest list, otherwise NO to
         *         not show it.
         */
        boolean questListLauncherShouldShowQuest(GPGQuest quest);

    }

    public static interface GPGPlayerPickerLauncherDelegate {

        /**
         * Called when the user picks players.
         *
         * @param pickedPlayerData
         *            The picked players.
         * @param requestCode
         *            The request code that was passed when the launcher was
         *            shown.
         */
        public void playerPickerLauncherDidPickPlayers(
                NSArray pickedPlayerData,
                int requestCode);

        /**
         * The minimum number of players to pick.
         */
        public int minPlayersForPlayerPickerLauncher();

        /**
         * The maximum number of players to pick.
         */
        public int maxPlayersForPlayerPickerLauncher();

    }

    public static interface GPGSnapshotListLauncherDelegate {
    }

    /**
     * Private, so instances come only from getSharedInstance.
     */
    private GPGLauncherController(Activity context) {
		super();
		this.act = context;
	}

	/**
	 * The first call creates the instance. Later calls return the same instance, and a non-null
	 * Activity given replaces the one it launches from.
	 */
	public static GPGLauncherController getSharedInstance(Activity act) {
    	if (sharedInstance == null) {
      		sharedInstance = new GPGLauncherController(act);
    	} else if (act != null) {
    		sharedInstance.act = act;
    	}
    	return sharedInstance;
    }


	/**
	 * The delegates are package-private fields with no setters in this class.
	 */
	GPGLauncherDelegate launcherDelegate;

	GPGTurnBasedMatchListLauncherDelegate turnBasedMatchListLauncherDelegate;

	GPGQuestListLauncherDelegate questListLauncherDelegate;

	GPGSnapshotListLauncherDelegate snapshotListLauncherDelegate;

	GPGPlayerPickerLauncherDelegate playerPickerLauncherDelegate;

	/**
	 * Launches with request code 100. The leaderboard screens use the same code, so in
	 * onActivityResult the request code alone cannot tell these results apart.
	 */
	public void presentAchievementList() {
		if (act != null) {
			if (GPGManager.getSharedClient() != null) {
				act.startActivityForResult(cH.g
						.a(GPGManager.getSharedClient()),
						100);
			} else
				Log.e("GooglePlayGame", "client is nil");
		} else
			Log.e("GooglePlayGame", "Context is nil");
	}

	public void presentLeaderboardList() {
		if (act != null) {
			if (GPGManager.getSharedClient() != null) {
				act.startActivityForResult(cH.j
						.a(GPGManager
								.getSharedClient()), 100);
			} else
				Log.e("GooglePlayGame", "client is nil");
		} else
			Log.e("GooglePlayGame", "Context is nil");
	}

	/**
	 * leaderboardId must be non-null, because it is unwrapped before the launch call.
	 */
	public void presentLeaderboardWithLeaderboardId(NSString leaderboardId) {
		if (act != null) {
			if (GPGManager.getSharedClient() != null) {
				act.startActivityForResult(cH.j
						.a(GPGManager.getSharedClient(),
								leaderboardId.getWrappedString()), 100);
			} else
				Log.e("GooglePlayGame", "client is nil");
		} else
			Log.e("GooglePlayGame", "Context is nil");
	}

	public void presentPlayerPicker() {
	}

	public void presentQuestList() {
	}

	public void presentQuestListWithQuestId(NSString questId) {
	}

	public void presentRealTimeWaitingRoomWithRoomData(
			GPGRealTimeRoomData roomData) {
	}

	public void presentRealTimeInviteWithMinPlayers(int minPlayers,
			int maxPlayers) {
	}

	public void presentRealTimeInviteWithMinPlayers(int minPlayers,
			int maxPlayers, long variant, int controllerTag) {
	}

	public void presentRealTimeInvitesWithRoomDataList(
			NSArray roomDatas) {
	}

	public void presentSettings() {
	}

	public void presentSnapshotList() {
	}

	public void presentTurnBasedMatchList() {
	}

	public void presentTurnBasedMatchListWithMatches(
			NSArray matches) {
	}

}
