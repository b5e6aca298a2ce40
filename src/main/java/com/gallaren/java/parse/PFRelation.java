package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.parse.utils.QuickErrorAlertView;

import com.parse.ParseObject;
import com.parse.ParseRelation;

import unnamed.InternalQueryFactory;

/**
 * Wraps the Parse SDK's ParseRelation. Add, remove and query never throw to the caller: failures are caught
 * and shown as an alert only when Parse.errorMessagesEnabled is true, otherwise they are silent.
 */
public class PFRelation<T extends PFObject> extends NSObject {
	
    public NSString targetClass;
    private ParseRelation<ParseObject> wrappedParseRelation;

    
    /**
     * Stored as given. A null relation makes add and remove fail inside their try blocks, which is
     * caught.
     */
    public PFRelation(ParseRelation<ParseObject> wrappedParseRelation) {
        this.wrappedParseRelation = wrappedParseRelation;
    }
    
    /**
     * Adds the object to this relation; it reaches the server with the next save of the parent.
     *
     * @param object A saved object (the SDK refuses one without an object id).
     */
    public void addObject ( PFObject object )
    {
    	
		try {
			this.getWrappedParseRelation().add(object.getInstance());
		}
		catch (Exception e) {

			// If the quick errors are enabled, just show them
			if (Parse.errorMessagesEnabled) {
				QuickErrorAlertView.showQuickErrorAlertView(e);
			}
				
			
		}
    }
    
    /**
     * Removes the object from this relation; the removal reaches the server with the next save of
     * the parent.
     */
    public void removeObject ( PFObject object )
    {
    	
		try {
			this.getWrappedParseRelation().remove(object.getInstance());
		}
		catch (Exception e) {

			// If the quick errors are enabled, just show them

			if (Parse.errorMessagesEnabled) {
				QuickErrorAlertView.showQuickErrorAlertView(e);
			}
		}
    }
    
    /**
     * @property (nonatomic, strong, readonly) PFQuery          *query;
     * Returns a new query for the objects of this relation, or null if it can't be created.
     */
	public PFQuery<T> query()
	{
			// Stays null when the factory throws, so callers must check the result for null.
			PFQuery<T> query = null;			
			try {
				query = new PFQuery<T>(InternalQueryFactory.createQuery(this.getWrappedParseRelation()));
			}
			
			catch (Exception e) {

				// If the quick errors are enabled, just show them

				if (Parse.errorMessagesEnabled) {
					QuickErrorAlertView.showQuickErrorAlertView(e);
				}
			}
		return query;
	}
    
    /**
     * @property (nonatomic, readwrite, copy) NSString *targetClass;
     * 
     * The class name of objects associated with this relation.
     */
    public void setTargetClass(NSString target) {
        this.targetClass = target;
    }

    public NSString targetClass() {
        return targetClass;
    }

    public NSString getTargetClass() {
        return targetClass;
    }


	/**
	 * @return the wrappedParseRelation
	 */
	public ParseRelation<ParseObject> getWrappedParseRelation() {
		return this.wrappedParseRelation;
	}

	/**
	 * @param wrappedParseRelation the wrappedParseRelation to set
	 */
	public void setWrappedParseRelation( ParseRelation<ParseObject> wrappedParseRelation ) {
		this.wrappedParseRelation = wrappedParseRelation;
	}
    
}
