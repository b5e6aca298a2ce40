package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

public class FBErrorUtility extends NSObject  {

	/**
	 * These members are package-private, so only classes in this package can call them.
	 */
	NSString   userMessageForError(NSError error)
	{
		return null;
	}
	NSString   userTitleForError(NSError  error)
	{
		return null;
	}
	boolean  shouldNotifyUserForError(NSError error)
	{
		return false;
	}
	boolean  isTransientError(NSError error)
	{
		return false;
	}
	int errorSubcodeForError(NSError error) 
	{
		return 0;
	}
}
