/*
 * Holds a rank and a score count, each with a formatted string; with no setters, only code in this
 * package can fill the fields.
 */
package com.gallaren.java.googleplaygame;

import com.gallaren.java.foundations.NSString;

public class GPGLocalPlayerRank {

	long rank;
	long numScores;
	NSString formattedRank;
	NSString formattedNumScores;

	public NSString getFormattedNumScores() {
		return formattedNumScores;
	}

	public NSString getFormattedRank() {
		return formattedRank;
	}

	public long getNumScores() {
		return numScores;
	}

	public long getRank() {
		return rank;
	}
}
