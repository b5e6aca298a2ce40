/*
 * Exposes a Play Games player's name, id, title, image and level data as NSString, NSURL and level
 * values, and loads lists of players through the client from GPGManager.getSharedClient. Most
 * getters read wrappedPlayer on each call and throw while it is null. A static localPlayer is
 * fetched once and then reused. The two list loaders run asynchronously: their result callbacks
 * wrap each returned player in a new GPGPlayer and hand an NSMutableArray, or null with an
 * NSError, to the caller's block.
 */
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
 * Getters read the instance's wrappedPlayer, so each instance reports its own player.
 */
public class GPGPlayer {

	/**
	 * Keeps the last value read from wrappedPlayer, so it stays at its previous value, 0 at first,
	 * while wrappedPlayer is null.
	 */
	private long currentExperiencePoints;
	
	private PlayerLevelInfo currentLevel;
	
	private NSString displayName;
	
	private NSURL imageUrl;
	
	private long lastLevelUpTimestamp;
	
	private PlayerLevelInfo nextLevel;
	
	private NSString playerId;
	
    private NSString title;
    
    Player wrappedPlayer;
    /**
     * Created once and shared by every caller; its wrappedPlayer is set only on creation, so later
     * calls return the player fetched the first time.
     */
    static GPGPlayer localPlayer;

	/**
	 * Unlike the other player getters, this one does not throw on a null wrappedPlayer and returns
	 * the cached value instead.
	 */
	public long getCurrentExperiencePoints() {
		if (wrappedPlayer != null) {
			currentExperiencePoints = wrappedPlayer.m().b();
		}
		return currentExperiencePoints;
	}

	/**
	 * The first call creates the shared instance and fetches the current player; the block runs
	 * before this returns, with a null error.
	 */
	static GPGPlayer localPlayerWithCompletionHandler(
			final GPGPlayerGetBlock block) {
		if (localPlayer == null) {
			localPlayer = new GPGPlayer();
			// GPGManager must already have built its helper, or getSharedClient throws here.
			localPlayer.wrappedPlayer = cH.o.a(GPGManager.getSharedClient());
		}
		block.completionHandler(localPlayer, null);
		return localPlayer;
	}

	/**
	 * Throws until wrappedPlayer is set by localPlayerWithCompletionHandler or setWrappedPlayer.
	 */
	public PlayerLevelInfo getCurrentLevel() {
		return wrappedPlayer.m();
	}

	public NSString getDisplayName() {
		return new NSString(wrappedPlayer.c());
	}

	public NSURL getImageUrl() {
		return new NSURL(wrappedPlayer.e());
	}
	
	public long getLastLevelUpTimestamp() {
		return wrappedPlayer.i();
	}

	public PlayerLevelInfo getNextLevel() {
		return nextLevel;
	}

	public NSString getPlayerId() {
		return new NSString(wrappedPlayer.b());
	}

	public NSString getTitle() {
		return new NSString(wrappedPlayer.l());
	}

	public void connectedPlayersWithCompletionHandler(
			final GPGPlayersGetBlock block) {
		// On status 0 with a non-null list the block gets the players; on a failed load it gets null
		// and an error.
		cH.o.a(GPGManager.getSharedClient(), false).a(new L<cQ.a>() {

			@Override
			public void onResult(cQ.a resultList) {
				// status code 0 means success
				if (resultList != null && resultList.b().f() == 0) {
					// With status 0 but a null list, neither branch runs, so the block is never
					// called.
					if(resultList.c()!= null){
												
						cM players = resultList.c();
						
						Log.d("Players connected ", String.valueOf(players.b()));
						
						NSMutableArray<GPGPlayer> array = new NSMutableArray<GPGPlayer>();
						
						// Each element is cast to Player and wrapped in its own GPGPlayer, in
						// iteration order.
						for (Iterator iterator = players.iterator(); iterator.hasNext();) {
							Player player = (Player) iterator.next();
							GPGPlayer gpgPlayer = new GPGPlayer();
							gpgPlayer.wrappedPlayer = player;
							array.addObject(gpgPlayer);
						}
						block.completionHandler(array, null);
					}
				} else {
					// A null result is reported with code 0, so a caller cannot treat code 0 in
					// the error as success.
					block.completionHandler(null, new NSError(GPGManager.GPGErrorDomain,
							resultList == null ? 0 : resultList.b().f(), new NSString("Loading the players failed")));
				}
			}

		});
	}

	public void recentlyPlayedPlayersWithCompletionHandler(
			final GPGPlayersGetBlock block) {
		// Same rules as connectedPlayersWithCompletionHandler.
		cH.o.a(GPGManager.getSharedClient(), 10, false).a(new L<cQ.a>() {

			@Override
			public void onResult(cQ.a resultList) {
				if (resultList != null && resultList.b().f() == 0) {
					if(resultList.c()!= null){
						cM players = resultList.c();
						NSMutableArray<GPGPlayer> array = new NSMutableArray<GPGPlayer>();
						
						for (Iterator iterator = players.iterator(); iterator.hasNext();) {
							Player player = (Player) iterator.next();
							GPGPlayer gpgPlayer = new GPGPlayer();
							gpgPlayer.wrappedPlayer = player;
							array.addObject(gpgPlayer);
						}
						block.completionHandler(array, null);
					}
				} else {
					block.completionHandler(null, new NSError(GPGManager.GPGErrorDomain,
							resultList == null ? 0 : resultList.b().f(), new NSString("Loading the players failed")));
				}
			}

		});
	}

	/**
	 * Changes the player this GPGPlayer reports.
	 */
	public void setWrappedPlayer(Player wrappedPlayer) {
		this.wrappedPlayer = wrappedPlayer;
	}

	/**
	 * localPlayerWithCompletionHandler calls this before it returns, on the caller's thread.
	 */
	public interface GPGPlayerGetBlock {
		void completionHandler(GPGPlayer player, NSError error);
	}

	/**
	 * On success players is non-null and error is null; on a failed load players is null.
	 */
	public interface GPGPlayersGetBlock {
		void completionHandler(NSMutableArray<GPGPlayer> players, NSError error);
	}
}
