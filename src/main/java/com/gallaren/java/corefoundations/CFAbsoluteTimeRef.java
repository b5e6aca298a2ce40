package com.gallaren.java.corefoundations;

/**
 * An absolute time: milliseconds since the reference date, 1 January 2001 00:00:00 GMT.
 */
public class CFAbsoluteTimeRef extends CFTypeRef {

	private long wrappedTime;

	public CFAbsoluteTimeRef(long time) {
		this.wrappedTime = time;
	}

	public long getWrappedTime() {
		return wrappedTime;
	}
}
