package com.gallaren.java.parse;

import android.content.Context;

import com.gallaren.java.foundations.NSString;

import unnamed.InternalParse;

/**
 * Holds the Parse SDK settings.
 */
public class Parse {
	
	/**
	 * These fields are static, so every caller in the process shares one setting.
	 */
	protected static boolean errorMessagesEnabled = false;
	protected static NSString applicationId;
	protected static NSString clientKey;
	/**
	 * Set by enableLocalDatastore.
	 */
	protected static boolean localDatastoreEnabled = false;
	protected static boolean offlineMessagesEnabled = false;

	public static Context context;

	/**
	 * Stores the application context.
	 */
	public Parse (Context applicationContext)
	{
		// Writes a static field, so the most recently constructed Parse decides the context used
		// by every static method.
		Parse.context = applicationContext;
	}
	
	/**
	 * Enables the error alerts. Passing <code>false</code> leaves the setting unchanged.
	 * 
	 * @param enabled <code>true</code> to show error alerts.
	 */
	public static void errorMessagesEnabled(boolean enabled)
	{
		// Only true is ever stored. Once enabled, error alerts cannot be turned off through this
		// method.
		if ( enabled == true)
			Parse.errorMessagesEnabled = enabled;
	}

	/**
	 * Sets whether messages regarding offline results should be output.
	 * 
	 * @param enabled <code>true</code> to output messages, <code>false</code> not to.
	 */
	public static void offlineMessagesEnabled(boolean enabled)
	{
		Parse.offlineMessagesEnabled = enabled;
	}
	
	/**
	 * @return Parse.applicationId
	 */
	public static NSString getApplicationId(){
		return Parse.applicationId;
	}
	
	public static void setApplicationIdClientKey(NSString applicationId ,NSString clientKey ){
		// Needs context set through the constructor and both arguments non-null. The fields are
		// assigned only after initialize returns, so a thrown exception keeps the old values.
		InternalParse.initialize(Parse.context, applicationId.getWrappedString(), clientKey.getWrappedString());
		Parse.applicationId = applicationId ;
		Parse.clientKey = clientKey ;
	}
	
	/**
	 * Enables the local datastore for the stored context. Must come before
	 * setApplicationIdClientKey: afterwards the SDK throws IllegalStateException.
	 */
	public static void enableLocalDatastore(){
		// Uses the context from the last constructed Parse instance.
		InternalParse.enableLocalDatastore(Parse.context);
		localDatastoreEnabled = true;
	}
	
	/**
	 * @return Parse.localDatastoreEnabled
	 */
	public static boolean  isLocalDatastoreEnabled(){
		return localDatastoreEnabled ;
	}
	
	/**
	 * @return Parse.clientKey
	 */
	public static NSString getClientKey(){
		return Parse.clientKey;
	}
	
	/**
	 * @return the current log level
	 */
	public static int logLevel(){
		return InternalParse.getLogLevel();
	}
	
	/**
	 * Sets the log level.
	 *
	 * @param logLevel The new log level.
	 */
	public static void setLogLevel(int logLevel ){
		InternalParse.setLogLevel(logLevel);
	}
}
