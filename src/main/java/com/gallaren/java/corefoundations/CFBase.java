package com.gallaren.java.corefoundations;

/**
 * Types shared by the CoreFoundation functions.
 */
public class CFBase {

	/**
	 * The result of a comparison.
	 */
	public enum CFComparisonResult {
		kCFCompareLessThan, kCFCompareEqualTo, kCFCompareGreaterThan
	}
}
