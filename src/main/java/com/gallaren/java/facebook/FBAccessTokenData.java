/*
 * Holds data for a Facebook access token around the SDK's AccessToken object. Only the wrapped
 * token can be read or set from outside; the app, user, permission and date fields have no
 * accessors, and nothing in this class assigns them.
 */
package com.gallaren.java.facebook;

import com.facebook.AccessToken;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDate;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;

public class FBAccessTokenData {
	private NSString appID;
	private NSArray declinedPermissions;
	private NSArray permissions;
	private NSDate permissionsRefreshDate;
	private NSDate refreshDate;
	private NSString userID;
	private com.facebook.AccessToken wrappedAccessToken;
	/**
	 * Returns null for any input, so callers must check the result before using it.
	 */
	static FBAccessTokenData createTokenFromDictionary(NSDictionary
			tokenCachingStrategy) {
		return null;
	}

	static FBAccessTokenData createTokenFromFacebookURL(NSURL url, NSString appID, NSString urlSchemeSuffix) {
		return null;
	}
	public com.facebook.AccessToken getWrappedAccessToken() {
		return wrappedAccessToken;
	}

	public void setWrappedAccessToken(com.facebook.AccessToken wrappedAccessToken) {
		this.wrappedAccessToken = wrappedAccessToken;
	}
}
