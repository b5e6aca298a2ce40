package com.gallaren.java.corefoundations;

import java.util.ArrayList;
import java.util.List;

/**
 * A CoreFoundation array over a java.util.List.
 */
public class CFArrayRef<T> extends CFTypeRef {

	private List<T> wrappedList;

	public CFArrayRef() {
		this(new ArrayList<T>());
	}

	/**
	 * The list is held as given, not copied.
	 */
	public CFArrayRef(List<T> list) {
		this.wrappedList = list;
	}

	public List<T> getWrappedList() {
		return wrappedList;
	}
}
