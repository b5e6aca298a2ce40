package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.parse.ParseObject;

/**
 * An object of a Parse class, over the Parse SDK's ParseObject: what a query finds and what a
 * relation adds or removes. Values come out as the runtime's types: a string as NSString, a
 * related object as PFObject, other values (numbers, booleans, dates, lists, maps) as the SDK
 * gives them.
 */
public class PFObject extends NSObject {

	protected ParseObject wrappedParseObject;

	public PFObject(ParseObject wrappedParseObject) {
		this.wrappedParseObject = wrappedParseObject;
	}

	/**
	 * @return the SDK object this object wraps, the one a relation adds or removes.
	 */
	public ParseObject getInstance() {
		return wrappedParseObject;
	}

	public Object objectForKey(NSString key) {
		Object value = wrappedParseObject.get(key.getWrappedString());
		if (value instanceof String) {
			return new NSString((String) value);
		}
		if (value instanceof ParseObject) {
			return new PFObject((ParseObject) value);
		}
		return value;
	}
}
