/*
 * Checked exception declared by plist value accessors, carrying only a message.
 */
package com.solridex.plistparser;

public class PListException extends Exception
{

	public PListException(String msg)
	{
		super(msg);

	}

}
