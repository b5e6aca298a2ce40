package com.gallaren.java.corefoundations;

/**
 * An absolute time: seconds since the reference date, 1 January 2001 00:00:00 GMT.
 */
public class CFAbsoluteTimeRef extends CFTypeRef {

	private double wrappedTime;

	public CFAbsoluteTimeRef(double time) {
		this.wrappedTime = time;
	}

	public double getWrappedTime() {
		return wrappedTime;
	}
}
