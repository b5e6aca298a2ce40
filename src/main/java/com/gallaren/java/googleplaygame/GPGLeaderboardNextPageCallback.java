package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;

import java.util.Iterator;

import unnamed.L;
import unnamed.dY;
import unnamed.dZ;
import unnamed.eg;

/**
 * Next-page callback. It replaces the leaderboard's scores with a fresh array before checking the
 * result, so a failed load leaves the list empty and the handler gets it with an error.
 */
class GPGLeaderboardNextPageCallback implements L<eg.b> {
	final GPGLeaderboard val$leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock val$completionHandler;

	GPGLeaderboardNextPageCallback(
			final GPGLeaderboard leaderboard,
			final GPGLeaderboard.GPGLeaderboardLoadScoresBlock block) {
		super();
		val$leaderboard = leaderboard;
		val$completionHandler = block;
	}

	@Override
	public void onResult(eg.b result) {
		val$leaderboard.scores = new NSMutableArray<GPGScore>();
		if ((result != null)
				&& (result.b().f() == 0)) {
			if (result.c() != null) {
				dZ b = result.d();
				// The new page's buffer replaces the one it was loaded from.
				val$leaderboard.buffer = b;

				if (val$leaderboard.buffer.b() == 25)
					val$leaderboard.hasNextPage = true;
				// The first page is behind this one now.
				val$leaderboard.hasPreviousPage = true;
				for (Iterator iterator = b.iterator(); iterator.hasNext();) {
					dY ls = (dY) iterator.next();
					// Every GPGScore is built from result.c().b(), so all scores in one page share
					// that value.
					GPGScore test = new GPGScore(new NSString(result
							.c().b()));
					test.setAvatarUrl(new NSString(ls.l()
							.g()));
					test.setWplayer(ls.l());
					test.setwscore(ls);
					val$leaderboard.scores.addObject(test);
				}
				val$completionHandler.completionHandler(
						val$leaderboard.scores, null);
			}
		} else {
			val$completionHandler.completionHandler(val$leaderboard.scores, new NSError(GPGManager.GPGErrorDomain,
					result == null ? 0 : result.b().f(), new NSString("Loading the scores failed")));
		}
	}
}
