package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.parse.utils.QuickErrorAlertView;
import com.parse.ParseObject;

/**
 * An object of a Parse class, over the Parse SDK's ParseObject. Values go in and out as the
 * runtime's types: NSString is stored as a string and PFObject as the SDK object it wraps (a
 * pointer on the server); other values (numbers, booleans, dates, lists, maps) go to the SDK as
 * they are. save and delete talk to the server and, like PFRelation, show a failure as a quick
 * error alert when Parse.errorMessagesEnabled is true.
 */
public class PFObject extends NSObject {

	protected ParseObject wrappedParseObject;

	public PFObject(ParseObject wrappedParseObject) {
		this.wrappedParseObject = wrappedParseObject;
	}

	/**
	 * A new, unsaved object of the class.
	 */
	public static PFObject objectWithClassName(NSString className) {
		return new PFObject(ParseObject.create(className.getWrappedString()));
	}

	/**
	 * @return the SDK object this object wraps, the one a relation adds or removes.
	 */
	public ParseObject getInstance() {
		return wrappedParseObject;
	}

	public NSString parseClassName() {
		return new NSString(wrappedParseObject.getClassName());
	}

	/**
	 * @return the server's id, or null before the first save.
	 */
	public NSString objectId() {
		String id = wrappedParseObject.getObjectId();
		return id == null ? null : new NSString(id);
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

	public void setObjectForKey(Object object, NSString key) {
		if (object instanceof NSString) {
			object = ((NSString) object).getWrappedString();
		} else if (object instanceof PFObject) {
			object = ((PFObject) object).getInstance();
		}
		wrappedParseObject.put(key.getWrappedString(), object);
	}

	/**
	 * The relation stored under the key, for adding and removing related objects; they reach the
	 * server with the next save of this object.
	 */
	public PFRelation<PFObject> relationForKey(NSString key) {
		return new PFRelation<PFObject>(wrappedParseObject.<ParseObject>getRelation(key.getWrappedString()));
	}

	/**
	 * Saves the object on the server and waits for it.
	 *
	 * @return false when the save failed.
	 */
	public boolean save() {
		try {
			wrappedParseObject.save();
			return true;
		} catch (Exception e) {
			return failed(e);
		}
	}

	/**
	 * Deletes the object on the server and waits for it.
	 *
	 * @return false when the delete failed.
	 */
	public boolean delete() {
		try {
			wrappedParseObject.delete();
			return true;
		} catch (Exception e) {
			return failed(e);
		}
	}

	private static boolean failed(Exception e) {
		if (Parse.errorMessagesEnabled) {
			QuickErrorAlertView.showQuickErrorAlertView(e);
		}
		return false;
	}
}
