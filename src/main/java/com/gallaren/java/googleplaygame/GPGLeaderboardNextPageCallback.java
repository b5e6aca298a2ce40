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
	final GPGLeaderboard leaderboard;
	final GPGLeaderboard.GPGLeaderboardLoadScoresBlock completionHandler;

	GPGLeaderboardNextPageCallback(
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
			if (result.c() != null) {
				dZ page = result.d();
				// The new page's buffer replaces the one it was loaded from.
				leaderboard.buffer = page;

				if (leaderboard.buffer.b() == 25)
					leaderboard.hasNextPage = true;
				// The first page is behind this one now.
				leaderboard.hasPreviousPage = true;
				for (Iterator iterator = page.iterator(); iterator.hasNext();) {
					dY entry = (dY) iterator.next();
					// Every GPGScore is built from result.c().b(), so all scores in one page share
					// that value.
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
			completionHandler.completionHandler(leaderboard.scores, new NSError(GPGManager.GPGErrorDomain,
					result == null ? 0 : result.b().f(), new NSString("Loading the scores failed")));
		}
	}
}
