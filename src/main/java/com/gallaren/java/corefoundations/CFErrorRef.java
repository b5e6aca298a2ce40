package com.gallaren.java.corefoundations;

/**
 * A CoreFoundation error: a domain and a code.
 */
public class CFErrorRef extends CFTypeRef {

	private int code;

	private CFStringRef domain;

	public void setCode(int code) {
		this.code = code;
	}

	public CFStringRef getDomain() {
		return domain;
	}

	public void setDomain(CFStringRef domain) {
		this.domain = domain;
	}
}
