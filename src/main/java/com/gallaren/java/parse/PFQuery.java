package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.parse.utils.QuickErrorAlertView;

import unnamed.InternalQuery;

/**
 * A query on the Parse server, over the SDK's query (unnamed.InternalQuery). The setters narrow
 * or order it and return it; findObjects runs it. The type argument is not checked: the objects
 * found are PFObjects.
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

	public PFQuery<T> orderByAscending(NSString key) {
		wrappedQuery.orderByAscending(key.getWrappedString());
		return this;
	}

	/**
	 * Keeps the objects whose value under the key equals the object (an NSString is compared as
	 * its string).
	 */
	public PFQuery<T> whereKeyEqualTo(NSString key, Object object) {
		if (object instanceof NSString) {
			object = ((NSString) object).getWrappedString();
		} else if (object instanceof PFObject) {
			object = ((PFObject) object).getInstance();
		}
		wrappedQuery.whereEqualTo(key.getWrappedString(), object);
		return this;
	}

	/**
	 * Runs the query on the server and waits for it.
	 *
	 * @return the PFObjects found, or null when the query failed (shown as a quick error alert
	 *         when Parse.errorMessagesEnabled is true).
	 */
	public NSArray<PFObject> findObjects() {
		try {
			return new NSArray<PFObject>(wrappedQuery.find());
		} catch (Exception e) {
			if (Parse.errorMessagesEnabled) {
				QuickErrorAlertView.showQuickErrorAlertView(e);
			}
			return null;
		}
	}

	public InternalQuery getWrappedQuery() {
		return wrappedQuery;
	}
}
