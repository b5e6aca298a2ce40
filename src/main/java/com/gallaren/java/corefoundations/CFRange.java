package com.gallaren.java.corefoundations;

/**
 * A range of a string or array: loc is the index of the first item, len the number of items.
 */
public class CFRange {

	public long loc;

	public long len;

	public CFRange(long loc, long len) {
		this.loc = loc;
		this.len = len;
	}
}
