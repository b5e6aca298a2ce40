package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;

import java.util.Iterator;

import unnamed.L;
import unnamed.dY;
import unnamed.eg;

/**
 * First-load callback: it stores result.d() in the leaderboard's buffer, which the page loads need.
 * Scores are reset first, and on failure the handler gets them empty with an error.
 */
class GPGLeaderboardFirstPageCallback implements L<eg.b> {
	final GPGLeaderboard val$leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock val$completionHandler;

	GPGLeaderboardFirstPageCallback(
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
				// This must happen before the page-size check below, which reads the stored
				// buffer.
				val$leaderboard.buffer = result.d();

				// hasNextPage is set only when buffer.b() equals 25, the page size requested in
				// loadScoresWithCompletionHandler.
				if (val$leaderboard.buffer.b() == 25)
					val$leaderboard.hasNextPage = true;

				for (Iterator iterator = result.d().iterator(); iterator.hasNext();) {
					dY ls = (dY) iterator.next();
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
