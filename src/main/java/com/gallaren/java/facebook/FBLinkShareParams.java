/*
 * Share values for a link post, kept in public fields that callers may set directly or through the
 * setters.
 */
package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;

public class FBLinkShareParams extends FBDialogsParams {

	public NSURL link;
	public NSURL picture;
	
	public NSString name;
	public NSString description;
	public NSString caption;
	 
	/**
	 * The text fields start as empty strings so the dialog builder can unwrap them; link and
	 * picture stay null until set.
	 */
	public FBLinkShareParams() {
		
		
		
		super();
		description = new NSString("");
		caption=new NSString("");
		name =new NSString("");
	}
	public NSString getCaption() {
		return caption;
	}
	public NSURL getLink() {
		return link;
	}
	public NSString getName() {
		return name;
	}

	public void setCaption(NSString caption) {
		this.caption = caption;
	}
	
	public void setLink(NSURL link) {
		this.link = link;
	}
	public void setName(NSString name) {
		this.name = name;
	}
	
}
