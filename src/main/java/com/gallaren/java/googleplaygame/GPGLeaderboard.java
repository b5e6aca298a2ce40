package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;

import unnamed.cH;
import unnamed.dZ;

/**
 * Loads leaderboard scores in pages of 25. The first load stores buffer, and the next-page and
 * previous-page loads require it.
 */
public class GPGLeaderboard {

    /**
     * Replaced on every call to leaderboardWithId or initWithLeaderboardId.
     */
    private static GPGLeaderboard leaderboard = null;
    NSMutableArray<GPGScore> scores = new NSMutableArray<GPGScore>();
    /**
     * Set to true by the load callbacks when buffer.b() equals 25. Nothing in this class sets it
     * back to false.
     */
    boolean hasNextPage;

    private boolean social;
    private boolean personalWindow;

    private boolean loading;
    private boolean loadingNextPage;
    private boolean loadingPreviousPage;

    /**
     * Set by GPGLeaderboardFirstPageCallback after a successful first load and replaced by each
     * page loaded from it. Until then it is null, and both page loads do nothing.
     */
    dZ buffer;

    public static interface GPGAchievementDidResetBlock {
        /**
         * This block is called when achievement is reset.
         * <p/>
         * The error parameter will not be nil if the reset failed.
         */
        public void completionHandler(NSError error);
    }

    public static interface GPGLeaderboardLoadScoresBlock {
        /**
         * The completion handler is called when a call to loadScoresWithCompletionHandler is completed.
         *
         * @param scores  The array of scores loaded.
         * @param error   If an error occurs during the load
         */
        void completionHandler(NSMutableArray<GPGScore> scores, NSError error);

    }

    private NSString leaderboardId;

    private GPGLeaderboardTimeScope timeScope;

    private GPGLocalPlayerScore localPlayerScore;
    /**
     * Set to true by GPGLeaderboardNextPageCallback after a next page loads.
     */
    boolean hasPreviousPage;

    private NSString name;

    public static GPGLeaderboard leaderboardWithId(
            NSString leaderboardId) {
        leaderboard = new GPGLeaderboard();
        leaderboard.leaderboardId = leaderboardId;
        return leaderboard;
    }

    public NSMutableArray<GPGScore> getScores() {
        return scores;
    }

    public GPGLeaderboard initWithLeaderboardId(NSString leaderboardId) {
        GPGLeaderboard.leaderboard = new GPGLeaderboard();
        GPGLeaderboard.leaderboard.leaderboardId = leaderboardId;
        this.leaderboardId = leaderboardId;
        return GPGLeaderboard.leaderboard;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadingNextPage() {
        return loadingNextPage;
    }

    public boolean isLoadingPreviousPage() {
        return loadingPreviousPage;
    }

    public void loadNextPageOfScoresWithCompletionHandler(
            final GPGLeaderboardLoadScoresBlock completionHandler) {
        // & does not short-circuit, so both operands are evaluated. When buffer is null or no next
        // page is flagged, the request is skipped and the handler is never called.
        if ((buffer != null) & hasNextPage) {
            cH.j
                    .a(GPGManager.getSharedClient(), buffer,
                            25, 0)
                    .a(new GPGLeaderboardNextPageCallback(this, completionHandler));
        }
    }

    public void loadPreviousPageOfScoresWithCompletionHandler(
            final GPGLeaderboardLoadScoresBlock completionHandler) {
        if ((buffer != null) & hasPreviousPage) {
            cH.j
                    .a(GPGManager.getSharedClient(), buffer,
                            25, 1)
                    .a(new GPGLeaderboardPreviousPageCallback(this, completionHandler));
        }
    }

    public void loadScoresFromDataSource(GPGDataSource dataSource,
                                         GPGLeaderboardLoadScoresBlock completionHandler) {
    }

    /**
     * social is sent as 1 and non-social as 0. The values 2 and 25 are passed unchanged; 25
     * matches the page size the callbacks check.
     */
    public void loadScoresWithCompletionHandler(
            final GPGLeaderboardLoadScoresBlock completionHandler) {

        int socialValue = 0;

        if (social)
            socialValue = 1;

        // leaderboardId must be set, because a null ID throws NullPointerException when it is
        // unwrapped.
        cH.j
                .a(GPGManager.getSharedClient(),
                        this.leaderboardId.getWrappedString(), 2, socialValue,
                        25)
                .a(new GPGLeaderboardFirstPageCallback(this, completionHandler));

    }

    public void resetScoreWithCompletionHandler(
            GPGAchievementDidResetBlock completionHandler) {
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

}
