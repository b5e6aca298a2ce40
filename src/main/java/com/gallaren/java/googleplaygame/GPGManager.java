/*
 * Wraps a GameHelper so callers can sign in to and out of Play Games and learn each sign-in
 * outcome through a status delegate. The helper and context are static, and every constructor call
 * replaces them, so the static accessors and all instances act on the helper of the most recently
 * constructed manager. getSharedInstance builds its instance from the context saved by that
 * constructor, and passes null on a first call when none was saved. The sign-in listener reads
 * statusDelegate when each result arrives, and sign-out is posted to the activity's UI thread.
 */
package com.gallaren.java.googleplaygame;

import android.app.Activity;
import android.content.Context;

import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.googleplaygame.basegameutils.GameHelper;

import java.util.ArrayList;

import unnamed.H;

public class GPGManager {

	GPGToastPlacement achievementUnlockedToastPlacement;
	int achievementUnlockedOffset;
	
	boolean appStateEnabled;
	boolean snapshotsEnabled;
	
	GPGToastPlacement welcomeBackToastPlacement;
	int welcomeBackOffset;

	GPGToastPlacement questCompletedToastPlacement;
	int questCompletedOffset;

	boolean signedIn;
	boolean revisionValid;
	GPGRevisionStatus revisionStatus;
	int sdkTag;

	GPGTurnBasedMatchDelegate turnBasedMatchDelegate;
	GPGRealTimeRoomDelegate realTimeRoomDelegate;
	GPGStatusDelegate statusDelegate;
	GPGQuestDelegate questDelegate;

	NSString applicationId;
	
	int validOrientationFlags;
	boolean hasAuthorizer;

	/**
	 * Set only by getSharedInstance; the constructor never assigns it, so a manager built directly
	 * is not the shared one, and a later getSharedInstance call builds a second one that replaces
	 * mHelper.
	 */
	static GPGManager sharedInstance = null;

	/**
	 * The domain of the errors of Play Games calls; the code is the services' status code.
	 */
	public static final NSString GPGErrorDomain = new NSString("com.google.GooglePlayGames");

	/**
	 * Whether the helper of the last constructed manager is signed in; false before any was.
	 */
	public static boolean isSharedClientSignedIn() {
		return mHelper != null && mHelper.isSignedIn();
	}

	public static GPGManager getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GPGManager(ctx);
		}
		return sharedInstance;
	}

	Activity activity;

	private GameHelper.GameHelperListener listener;
	private H.a builder;
	/**
	 * Static and overwritten by each constructor call, so getSharedClient and
	 * isSharedClientSignedIn follow whichever manager was built last.
	 */
	protected static GameHelper mHelper;
	private static Context ctx;

	public GPGManager(Context context) {
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		activity = (Activity) context;
		ctx = context;
		// 1 selects the games client
		mHelper = new GameHelper(activity, 1);

		// Both outcomes go through didFinishGamesSignInWithError, a failure with a fresh NSError and
		// a success with null; with no delegate set, results are dropped.
		listener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInFailed() {
				if (statusDelegate != null) {
					statusDelegate.didFinishGamesSignInWithError(new NSError());
				}
			}

			@Override
			public void onSignInSucceeded() {
				if (statusDelegate != null) {
					statusDelegate.didFinishGamesSignInWithError(null);
				}
			}
		};
		// The listener is registered before the constructor returns, but it reads statusDelegate
		// on each callback, so a delegate set later still gets later results.
		mHelper.setup(listener);
	}

	/**
	 * Throws NullPointerException while no manager has been constructed, because mHelper is still
	 * null.
	 */
	public static H getSharedClient() {
		return mHelper.getApiClient();
	}

	public H getApiClient() {
		return mHelper.getApiClient();
	}

	public GPGRevisionStatus getRevisionStatus() {
		return revisionStatus;
	}

	public boolean isRevisionValid() {
		return revisionValid;
	}

	public boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	public void registerDeviceToken(NSData deviceToken,
			GPGPushNotificationEnvironment env) {
	}

	/**
	 * Replaces any earlier delegate, and the next sign-in result goes to the new one.
	 */
	public void setStatusDelegate(GPGStatusDelegate statusDelegate) {
		this.statusDelegate = statusDelegate;
	}

	public void signIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	/**
	 * The returned value says nothing about the outcome, which arrives only through the status
	 * delegate.
	 */
	public boolean signInWithClientID(NSString cleintID, boolean serverSide) {
		mHelper.beginUserInitiatedSignIn();
		return false;
	}

	public boolean signInWithClientID(NSString cleintID, boolean serverSide,
			ArrayList option) {
		signIn();
		return true;
	}

	/**
	 * The check and sign-out run later on the UI thread, so isSignedIn can still return true just
	 * after this call; signedIn is cleared only if the helper was signed in when the task ran.
	 */
	public void signOut() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mHelper.isSignedIn()){
					signedIn = false;
					mHelper.signOut();
				}
			}
		});
	}

	public boolean tryHandleRemoteNotification(NSDictionary notification) {
		return false;
	}

	public boolean tryHandleRemoteNotification(NSDictionary notification,
			NSString action) {
		return false;
	}

	public void unregisterCurrentDeviceToken() {
	}

	/** Gets the revision status of the Google Play games settings */
	public static enum GPGRevisionStatus {
		GPGRevisionStatusUnknown,
		GPGRevisionStatusOK,
		GPGRevisionStatusDeprecated,
		GPGRevisionStatusInvalid,
	};

	public static enum GPGToastPlacement {
		kGPGToastPlacementTop, kGPGToastPlacementBottom, kGPGToastPlacementCenter,
	};

	/** Receives sign-in and sign-out status updates */
	public interface GPGStatusDelegate {
		public void didFinishGamesSignInWithError(NSError error);

		public void didFinishGamesSignOutWithError(NSError error);

		public void didFinishGoogleAuthWithError(NSError error);

		public void didDisconnectWithError(NSError error);

		boolean shouldReauthenticateWithError(NSError error);

		public void willReauthenticate(NSError error);
	}
}
