package com.gallaren.java.corefoundations;

/**
 * Types shared by the CoreFoundation functions.
 */
public class CFBase {

	/**
	 * The result of a comparison, carrying CoreFoundation's values -1, 0 and 1.
	 */
	public enum CFComparisonResult {
		kCFCompareLessThan(-1), kCFCompareEqualTo(0), kCFCompareGreaterThan(1);

		int value;

		CFComparisonResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
