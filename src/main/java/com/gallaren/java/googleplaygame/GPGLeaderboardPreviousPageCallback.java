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
 * Previous-page callback. It works like GPGLeaderboard$1 but never touches hasNextPage. Scores are
 * cleared first, so on a null or non-zero result the handler gets the empty list with an error.
 */
class GPGLeaderboardPreviousPageCallback implements L<eg.b> {
	final GPGLeaderboard val$leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock val$completionHandler;

	GPGLeaderboardPreviousPageCallback(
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
				val$leaderboard.buffer = b;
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
