package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

/**
 * Reads what a Graph request's error (FBRequestConnection) tells: the title and message Graph
 * meant for the user, whether there is one to show, whether trying again may help (Graph codes 1,
 * 2, 4, 17 and 341: unknown, service, and call limits) and the subcode. Other errors give null,
 * false and 0.
 */
public class FBErrorUtility extends NSObject  {

	/**
	 * These members are package-private, so only classes in this package can call them.
	 */
	NSString   userMessageForError(NSError error)
	{
		return graphError(error) == null ? null : graphError(error).userMessage;
	}
	NSString   userTitleForError(NSError  error)
	{
		return graphError(error) == null ? null : graphError(error).userTitle;
	}
	boolean  shouldNotifyUserForError(NSError error)
	{
		return userMessageForError(error) != null;
	}
	boolean  isTransientError(NSError error)
	{
		if (graphError(error) == null) {
			return false;
		}
		int code = error.code();
		return code == 1 || code == 2 || code == 4 || code == 17 || code == 341;
	}
	int errorSubcodeForError(NSError error) 
	{
		return graphError(error) == null ? 0 : graphError(error).subcode;
	}

	private static FBRequestConnection.FBGraphError graphError(NSError error) {
		return error instanceof FBRequestConnection.FBGraphError ? (FBRequestConnection.FBGraphError) error : null;
	}
}
