package com.gallaren.java.parse;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.parse.utils.QuickErrorAlertView;

import unnamed.InternalQueryFactory;
import unnamed.InternalRelatedObject;
import unnamed.InternalRelation;

/**
 * Wraps an InternalRelation. Add, remove and query never throw to the caller: failures are caught
 * and shown as an alert only when Parse.errorMessagesEnabled is true, otherwise they are silent.
 */
public class PFRelation<T extends PFObject> extends NSObject {
	
    public NSString targetClass;
    private InternalRelation<InternalRelatedObject> wrappedParseRelation;

    
    /**
     * Stored as given. A null relation makes add and remove fail inside their try blocks, which is
     * caught.
     */
    public PFRelation(InternalRelation<InternalRelatedObject> wrappedParseRelation) {
        this.wrappedParseRelation = wrappedParseRelation;
    }
    
    /**
     * Adds the wrapped PFObject instance to this relation.
     *
     * @param object Not used.
     */
    public void addObject ( PFObject object )
    {
    	
		try {
			// Adds the result of PFObject.getInstance(), whatever object is passed in.
			this.getWrappedParseRelation().add(PFObject.getInstance());
		}
		catch (Exception e) {

			// If the quick errors are enabled, just show them
			if (Parse.errorMessagesEnabled) {
				QuickErrorAlertView.showQuickErrorAlertView(e);
			}
				
			
		}
    }
    
    /**
     * Removes the wrapped PFObject instance from this relation.
     *
     * @param object Not used.
     */
    public < T extends PFObject > void removeObject ( PFObject object )
    {
    	
		try {
			// Removes the result of PFObject.getInstance(), whatever object is passed in.
			this.getWrappedParseRelation().remove(PFObject.getInstance());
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
     * Returns a new query, or null if it can't be created.
     */
	public PFQuery<InternalQueryFactory> query()
	{
			// Stays null when the factory throws, so callers must check the result for null.
			PFQuery<InternalQueryFactory> query = null;			
			try {
				query = new PFQuery(InternalQueryFactory.createQuery());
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
	public InternalRelation<InternalRelatedObject> getWrappedParseRelation() {
		return this.wrappedParseRelation;
	}

	/**
	 * @param wrappedParseRelation the wrappedParseRelation to set
	 */
	public void setWrappedParseRelation( InternalRelation<InternalRelatedObject> wrappedParseRelation ) {
		this.wrappedParseRelation = wrappedParseRelation;
	}
    
}
