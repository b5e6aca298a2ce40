/*
 * Turns the first page of a leaderboard load into GPGScore objects on the GPGLeaderboard that
 * asked for it. It also sets that leaderboard's buffer and hasNextPage, the two values
 * loadNextPageOfScoresWithCompletionHandler checks before it runs.
 */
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
	final GPGLeaderboard leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock completionHandler;

	GPGLeaderboardFirstPageCallback(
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
			// When result.c() is null, neither buffer nor scores are filled and the handler is not
			// called at all.
			if (result.c() != null) {
				leaderboard.buffer = result.d();

				// 25 is the page size that loadScoresWithCompletionHandler requests. For example,
				// a full page of 25 sets hasNextPage, while 17 leaves it as it was, since this
				// line never sets it back to false.
				if (leaderboard.buffer.b() == 25)
					leaderboard.hasNextPage = true;

				for (Iterator iterator = result.d().iterator(); iterator.hasNext();) {
					dY entry = (dY) iterator.next();
					// Every score on the page gets the same name, taken from result.c().b().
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
			// A null result has no status to read, so the error code is 0.
			completionHandler.completionHandler(leaderboard.scores, new NSError(GPGManager.GPGErrorDomain,
					result == null ? 0 : result.b().f(), new NSString("Loading the scores failed")));
		}
	}
}
