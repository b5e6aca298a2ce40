package com.gallaren.java.corefoundations;

/**
 * A CoreFoundation string over a java.lang.String. Two CFStringRefs are equal when their texts
 * are, so they can serve as dictionary keys.
 */
public class CFStringRef extends CFTypeRef {

	private String wrappedString;

	public CFStringRef() {
	}

	public CFStringRef(String string) {
		this.wrappedString = string;
	}

	public String getWrappedString() {
		return wrappedString;
	}

	public void setWrappedString(String wrappedString) {
		this.wrappedString = wrappedString;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CFStringRef)) {
			return false;
		}
		String other = ((CFStringRef) obj).wrappedString;
		return wrappedString == null ? other == null : wrappedString.equals(other);
	}

	@Override
	public int hashCode() {
		return wrappedString == null ? 0 : wrappedString.hashCode();
	}

	@Override
	public String toString() {
		return wrappedString;
	}
}
