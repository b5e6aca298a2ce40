/*
 * Turns a nib name into a UINib by looking up a layout resource of that name with ResourceUtil and
 * inflating it through the shared context's LayoutInflater. The nib keeps the name and the
 * inflated view. instantiateWithOwnerOptions records the owner and returns that view wrapped in a
 * UIView inside a one-element array.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UINib;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

public class NibLoader extends NSObject{

	private NSObject owner;
	protected String name;
	protected View loadedView; 

    public static UINib nibWithDataBundle(NSData nibData, NSBundle bundle){
        return null;
    }

	public static UINib nibWithNibNameBundle(NSString nibName, NSBundle bundle){
		if (nibName == null)
			return null;
		String name = nibName.getWrappedString();
		if (name == null || GenericMainContext.sharedContext == null)
			return null;
		// Android resource names must be lowercase, so a nib named "Main" looks up layout "main".
		name = name.toLowerCase();
		int id = ResourceUtil.getIdentifier(name, "layout", GenericMainContext.sharedContext);
		// A non-positive id means no such layout, and null is returned.
		if (id > 0) {
			UINib nib = new UINib();
			nib.name = name;
			LayoutInflater mInflater = LayoutInflater.from(GenericMainContext.sharedContext);
			nib.loadedView = mInflater.inflate(id, null, false); 
			return nib;
		}
		return null;
	}	
	
	/**
	 * Options are not read, and every call wraps the same inflated View in a new UIView.
	 */
	public NSArray instantiateWithOwnerOptions(NSObject owner, NSDictionary options){
		setOwner(owner);
		return NSArray.arrayWithObject(new UIView(loadedView));
	}	
	
	
	/**
	 * The owner must be non-null because setNib is called on it.
	 */
	protected void setOwner(NSObject owner){
		this.owner = owner;
		this.owner.setNib(this);
	}
	
}
