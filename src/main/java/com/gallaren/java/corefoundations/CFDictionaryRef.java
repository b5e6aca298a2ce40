package com.gallaren.java.corefoundations;

import java.util.HashMap;
import java.util.Map;

/**
 * A CoreFoundation dictionary over a java.util.Map.
 */
public class CFDictionaryRef<K, V> extends CFTypeRef {

	private Map<K, V> wrappedDictionary = new HashMap<K, V>();

	public Map<K, V> getWrappedDictionary() {
		return wrappedDictionary;
	}

	/**
	 * The value stored under key, or null when there is none or the dictionary itself is null.
	 */
	public static Object CFDictionaryGetValue(CFDictionaryRef theDict, Object key) {
		return theDict == null ? null : theDict.wrappedDictionary.get(key);
	}
}
