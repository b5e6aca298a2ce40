package com.gallaren.java.corefoundations;

import java.net.URL;

/**
 * A CoreFoundation URL over a java.net.URL.
 */
public class CFURLRef extends CFTypeRef {

	private URL wrappedUrl;

	public URL getWrappedUrl() {
		return wrappedUrl;
	}

	public void setWrappedUrl(URL wrappedUrl) {
		this.wrappedUrl = wrappedUrl;
	}
}
