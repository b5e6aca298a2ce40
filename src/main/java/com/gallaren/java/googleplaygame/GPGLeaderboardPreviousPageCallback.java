/*
 * Rebuilds a leaderboard's score list from the page that
 * loadPreviousPageOfScoresWithCompletionHandler requests. That method runs only after a first load
 * has set buffer and a next-page load has set hasPreviousPage.
 */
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
 * Previous-page callback. It works like GPGLeaderboardNextPageCallback but never touches
 * hasNextPage. Scores are cleared first, so on a null or non-zero result the handler gets the
 * empty list with an error.
 */
class GPGLeaderboardPreviousPageCallback implements L<eg.b> {
	final GPGLeaderboard leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock completionHandler;

	GPGLeaderboardPreviousPageCallback(
			final GPGLeaderboard leaderboard,
			final GPGLeaderboard.GPGLeaderboardLoadScoresBlock block) {
		super();
		this.leaderboard = leaderboard;
		completionHandler = block;
	}

	@Override
	public void onResult(eg.b result) {
		leaderboard.scores = new NSMutableArray<GPGScore>();
		if ((result != null)
				&& (result.b().f() == 0)) {
			// When result.c() is null, buffer keeps its old page and the handler is never called.
			if (result.c() != null) {
				dZ page = result.d();
				// Later next-page or previous-page loads start from this page. hasPreviousPage is
				// left true, so another previous-page request is still accepted after this one.
				leaderboard.buffer = page;
				for (Iterator iterator = page.iterator(); iterator.hasNext();) {
					dY entry = (dY) iterator.next();
					// Each score on the page gets the same name, result.c().b().
					GPGScore score = new GPGScore(new NSString(result
							.c().b()));
					score.setAvatarUrl(new NSString(entry.l()
							.g()));
					score.setWrappedPlayer(entry.l());
					score.setWrappedScore(entry);
					leaderboard.scores.addObject(score);
				}
				completionHandler.completionHandler(
						leaderboard.scores, null);
			}
		} else {
			// With a null result, the error code falls back to 0.
			completionHandler.completionHandler(leaderboard.scores, new NSError(GPGManager.GPGErrorDomain,
					result == null ? 0 : result.b().f(), new NSString("Loading the scores failed")));
		}
	}
}
