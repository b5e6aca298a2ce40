package com.gallaren.java.corefoundations;

import java.util.Locale;

/**
 * A CoreFoundation locale over a java.util.Locale.
 */
public class CFLocaleRef extends CFTypeRef {

	private Locale wrappedLocale;

	public CFLocaleRef(Locale locale) {
		this.wrappedLocale = locale;
	}

	/**
	 * The default locale of the process at the time of the call.
	 */
	public static CFLocaleRef CFLocaleCopyCurrent() {
		return new CFLocaleRef(Locale.getDefault());
	}

	public Locale getWrappedLocale() {
		return wrappedLocale;
	}
}
