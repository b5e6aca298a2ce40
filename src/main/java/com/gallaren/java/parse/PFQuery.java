package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

import unnamed.InternalQuery;

/**
 * A query on the Parse server, over the SDK's query (unnamed.InternalQuery). The setters page it
 * and return it; its wrapped query runs it. The type argument is not checked: the objects found
 * are PFObjects.
 */
public class PFQuery<T> extends NSObject {

	protected InternalQuery wrappedQuery;

	public PFQuery(InternalQuery wrappedQuery) {
		this.wrappedQuery = wrappedQuery;
	}

	/**
	 * A query for every object of the class.
	 */
	public static PFQuery<PFObject> queryWithClassName(NSString className) {
		return new PFQuery<PFObject>(InternalQuery.getQuery(className.getWrappedString()));
	}

	/**
	 * At most this many objects; the server's default is 100.
	 */
	public PFQuery<T> setLimit(int limit) {
		wrappedQuery.setLimit(limit);
		return this;
	}

	/**
	 * Leaves out this many objects first (for paging).
	 */
	public PFQuery<T> setSkip(int skip) {
		wrappedQuery.setSkip(skip);
		return this;
	}

	public InternalQuery getWrappedQuery() {
		return wrappedQuery;
	}
}
