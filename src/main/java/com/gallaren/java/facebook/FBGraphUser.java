/*
 * Adapter that exposes the SDK GraphUser's profile fields as NSString values. With no wrapped user
 * set, each getter returns a new empty NSString and each setter does nothing. The wrapped user
 * must therefore be supplied through setWrapedUser before any values are written.
 */
package com.gallaren.java.facebook;

import com.facebook.model.GraphUser;
import com.gallaren.java.foundations.NSString;

public class FBGraphUser  {
	private GraphUser wrapedUser;
	/**
	 * Each getter builds a fresh NSString on every call rather than returning a stored instance.
	 */
	public NSString getBirthday() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getBirthday());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getFirstName() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getFirstName());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getId() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getId());
			}
			else{
			return new NSString("");
		}
		}
	public NSString getLastName() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getLastName());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getLink() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getLink());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getMiddleName() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getMiddleName());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getName() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getName());
			}
			else{
			return new NSString("");
		}
	}
	public NSString getUsername() {
		if(this.wrapedUser !=null){
		return new NSString(wrapedUser.getUsername());
			}
			else{
			return new NSString("");
		}
	}
	/**
	 * Returns the SDK object itself, so changes made on it show through this adapter's getters.
	 */
	public GraphUser getWrapedUser() {
		return wrapedUser;
	}
	/**
	 * When a user is wrapped, a null argument throws, since the argument is unwrapped before it
	 * reaches GraphUser.
	 */
	public void setBirthday(NSString birthday) {
		if(this.wrapedUser !=null){
		wrapedUser.setBirthday(birthday.getWrappedString());
		}
	}
	public void setFirstName(NSString firstName) {
		if(this.wrapedUser !=null){
		wrapedUser.setFirstName(firstName.getWrappedString());
		}
	}
	/**
	 * Does nothing, even with a wrapped user; the id can only come from the wrapped GraphUser.
	 */
	public void setId(NSString id) {
	}
	public void setLastName(NSString lastName) {
		if(this.wrapedUser !=null){
		wrapedUser.setLastName(lastName.getWrappedString());
		}
	}
	public void setLink(NSString link) {
		if(this.wrapedUser !=null){
		wrapedUser.setLink(link.getWrappedString());
		}
	}
	public void setMiddleName(NSString middleName) {
		if(this.wrapedUser !=null){
		wrapedUser.setMiddleName(middleName.getWrappedString());
		}
	}
	public void setName(NSString name) {
		if(this.wrapedUser !=null){
		wrapedUser.setName(name.getWrappedString());
		}
	}
	public void setUsername(NSString username) {
		if(this.wrapedUser !=null){
		wrapedUser.setUsername(username.getWrappedString());
		}
	}
	/**
	 * Replacing the wrapped user changes what every getter and setter reads and writes from then
	 * on.
	 */
	public void setWrapedUser(GraphUser wrapedUser) {
		this.wrapedUser = wrapedUser;
	}
	
}
