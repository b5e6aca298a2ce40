package com.google.android.gms.games.leaderboard;

/**
 * Stands in for Play Games services' LeaderboardVariant: the signed-in player's score and rank in
 * one collection (0 public, 1 social) of a leaderboard, with the number of scores in
 * it. A player with no score has rank and raw score -1 and null display texts.
 */
public final class LeaderboardVariant {

    private final int collection;
    private final long playerRank;
    private final long rawPlayerScore;
    private final String playerScoreTag;
    private final long numScores;

    public LeaderboardVariant(int collection, long playerRank, long rawPlayerScore,
            String playerScoreTag, long numScores) {
        this.collection = collection;
        this.playerRank = playerRank;
        this.rawPlayerScore = rawPlayerScore;
        this.playerScoreTag = playerScoreTag;
        this.numScores = numScores;
    }

    public int getCollection() {
        return collection;
    }

    public long getPlayerRank() {
        return playerRank;
    }

    public String getDisplayPlayerRank() {
        return playerRank < 0 ? null : String.valueOf(playerRank);
    }

    public long getRawPlayerScore() {
        return rawPlayerScore;
    }

    public String getDisplayPlayerScore() {
        return rawPlayerScore < 0 ? null : String.valueOf(rawPlayerScore);
    }

    public String getPlayerScoreTag() {
        return playerScoreTag;
    }

    public long getNumScores() {
        return numScores;
    }
}
