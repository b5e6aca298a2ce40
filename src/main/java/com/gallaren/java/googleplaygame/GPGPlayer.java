package com.gallaren.java.googleplaygame;

import android.util.Log;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;

import java.util.Iterator;

import unnamed.L;
import unnamed.cH;
import unnamed.cM;
import unnamed.cQ;

/**
 * Getters read the static wplayer, which every instance shares, so all instances report the same
 * player.
 */
public class GPGPlayer {

	private long currentExperiencePoints;
	
	private PlayerLevelInfo currentLevel;
	
	private NSString displayName;
	
	private NSURL imageUrl;
	
	private long lastLevelUpTimestamp;
	
	private PlayerLevelInfo nextLevel;
	
	private NSString playerId;
	
    private NSString title;
    
    static Player wplayer;
    static GPGPlayer mplayer;

	/**
	 * Refreshes the cached value when a player is stored; otherwise returns the last cached value,
	 * 0 at first.
	 */
	public long getCurrentExperiencePoints() {
		if (wplayer != null) {
			currentExperiencePoints = wplayer.m().b();
		}
		return currentExperiencePoints;
	}

	/**
	 * The first call creates the shared instance and fetches the current player; the block runs
	 * before this returns, with a new NSError.
	 */
	static GPGPlayer localPlayerWithCompletionHandler(
			final GPGPlayerGetBlock block) {
		if (mplayer == null) {
			mplayer = new GPGPlayer();
			wplayer = cH.o.a(GPGManager.getSharedClient());
		}
		block.completionHandler(mplayer, new NSError());
		return mplayer;
	}

	/**
	 * Throws until wplayer is set by localPlayerWithCompletionHandler or setWplayer.
	 */
	public PlayerLevelInfo getCurrentLevel() {
		return wplayer.m();
	}

	public NSString getDisplayName() {
		return new NSString(wplayer.c());
	}

	public NSURL getImageUrl() {
		return new NSURL(wplayer.e());
	}
	
	public long getLastLevelUpTimestamp() {
		return wplayer.i();
	}

	public PlayerLevelInfo getNextLevel() {
		return nextLevel;
	}

	public NSString getPlayerId() {
		return new NSString(wplayer.b());
	}

	public NSString getTitle() {
		return new NSString(wplayer.l());
	}

	public void connectedPlayersWithCompletionHandler(
			final GPGPlayersGetBlock block) {
		// The block is called only on status 0 with a non-null list; otherwise it is never called.
		cH.o.a(GPGManager.getSharedClient(), false).a(new L<cQ.a>() {

			@Override
			public void onResult(cQ.a resultList) {
				// status code 0 means success
				if (resultList != null && resultList.b().f() == 0) {
					if(resultList.c()!= null){
												
						cM players = resultList.c();
						
						Log.d("Players connected ", String.valueOf(players.b()));
						
						NSMutableArray<GPGPlayer> array = new NSMutableArray<GPGPlayer>();
						
						for (Iterator iterator = players.iterator(); iterator.hasNext();) {
							Player player = (Player) iterator.next();
							GPGPlayer pme = new GPGPlayer();
							wplayer = player;
							array.addObject(pme);
						}
						block.completionHandler(array, new NSError());
					}
				}
			}

		});
	}

	public void recentlyPlayedPlayersWithCompletionHandler(
			final GPGPlayersGetBlock block) {
		// Same rules as connectedPlayersWithCompletionHandler: the block runs only on status 0
		// with a non-null list.
		cH.o.a(GPGManager.getSharedClient(), 10, false).a(new L<cQ.a>() {

			@Override
			public void onResult(cQ.a resultList) {
				if (resultList != null && resultList.b().f() == 0) {
					if(resultList.c()!= null){
						cM players = resultList.c();
						NSMutableArray<GPGPlayer> array = new NSMutableArray<GPGPlayer>();
						
						for (Iterator iterator = players.iterator(); iterator.hasNext();) {
							Player player = (Player) iterator.next();
							GPGPlayer pme = new GPGPlayer();
							wplayer = player;
							array.addObject(pme);
						}
						block.completionHandler(array, new NSError());
					}
				}
			}

		});
	}

	/**
	 * Changes the player every GPGPlayer instance reports.
	 */
	public static void setWplayer(Player wplayer) {
		GPGPlayer.wplayer = wplayer;
	}

	public interface GPGPlayerGetBlock {
		void completionHandler(GPGPlayer player, NSError error);
	}

	public interface GPGPlayersGetBlock {
		void completionHandler(NSMutableArray<GPGPlayer> players, NSError error);
	}
}
