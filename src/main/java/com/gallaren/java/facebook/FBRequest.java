/*
 * Builds Graph API requests from a path, parameters and HTTP method bound to the currently open
 * session, and starts them through an FBRequestConnection. Initializers return a new FBRequest
 * instead of changing the receiver, so the static factories call them on a throwaway instance.
 * Many factories read none of their arguments and return the shared requestForMyFriends field as
 * it stands.
 */
package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableData;
import com.gallaren.java.foundations.NSMutableDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURLConnection;
import com.gallaren.java.foundations.protocols.NSFastEnumeration;
import com.gallaren.java.uikit.UIImage;

public class FBRequest {

	FBGraphObject graphObject;
	/**
	 * Shared static value returned by several factory methods; it holds whatever was last assigned
	 * to it.
	 */
	public static FBRequest requestForMyFriends;
	NSString graphPath;
	FBGraphObject _graphObject;
	NSURLConnection _connection;
	NSError _error;
	boolean _sessionDidExpire;
	NSString _url;
	NSString _versionPart;
	NSMutableData _responseText;
	NSString HTTPMethod;
	FBSession session;
	NSMutableDictionary _parameters;
	
	/**
	 * Uses the two-argument initializer, so HTTPMethod and _parameters stay null rather than
	 * becoming GET and an empty dictionary.
	 */
	static FBRequest requestForMe() {
		return new FBRequest().initWithSession(FBSession.activeSessionIfOpen(), new NSString("me"));
		}

	public static FBRequest requestForGraphPath(NSString graphPath){
		return new FBRequest().initWithSession(FBSession.activeSessionIfOpen(), graphPath, null, null) ;

	}
	/**
	 * Default method used when no HTTP method is passed to the four-argument initializer.
	 */
	static NSString  kGetHTTPMethod = new NSString("GET");
	public static FBRequest requestWithGraphPath(NSString graphPath, NSDictionary parameters, NSString HTTPMethod) {

		return new FBRequest().initWithSession(FBSession.activeSessionIfOpen(), graphPath, parameters, HTTPMethod);


	}

	public static FBRequest requestForCustomAudienceThirdPartyID(FBSession session) {

		return requestForMyFriends;
	}

	public static FBRequest requestForDeleteObject(Object objectID) {
		
		return requestForMyFriends;
	}

	public static FBRequest requestForPostOpenGraphObject(FBOpenGraphObject object) {

		return requestForMyFriends;
	}

	public static FBRequest requestForPostOpenGraphObjectWithType(NSString type, NSString title, Object image, Object url, NSString description, NSDictionary data) {

		return requestForMyFriends;
	}

	public static FBRequest requestForPostStatusUpdate(NSString message){

	return requestForMyFriends;
	}

	public static FBRequest requestForPostStatusUpdate(NSString message, Object place, NSFastEnumeration  tags) {

		return requestForMyFriends;
	}

	static	NSString kPostHTTPMethod=new NSString("POST");
	public static FBRequest requestForPostWithGraphPath(NSString graphPath, FBGraphObject graphObject ){

		return new FBRequest().initForPostWithSession(FBSession.activeSessionIfOpen(), graphPath,graphObject);

	}

	static FBRequest requestForUpdateOpenGraphObject(FBOpenGraphObject object) {
		return requestForMyFriends;
	}

	static FBRequest requestForUpdateOpenGraphObjectWithId(Object objectId, NSString type, Object title, Object image, NSString url, NSDictionary description) {

				return requestForMyFriends;
			}

	/**
	 * Sends the image under the picture key as a POST, for example graph path me/photos, method
	 * POST, parameters {picture: image}.
	 */
	public static FBRequest requestForUploadPhoto(UIImage image) {

		
		NSString graphPath=new NSString("me/photos");
		NSMutableDictionary parameters=new NSMutableDictionary<>(
				
				);
		parameters.setObjectForKey(image, new NSString("picture"));
		return new FBRequest().initWithSession(FBSession.activeSessionIfOpen(), graphPath, parameters, kPostHTTPMethod);
	}

	public static FBRequest requestForUploadStagingResourceWithImage(UIImage image) {

		return requestForMyFriends;
	}
	public FBRequestConnection createRequestConnection() {

		return new FBRequestConnection();

	}
	/**
	 * Results in a POST with an empty parameter dictionary; the object to post is kept in
	 * graphObject, not in the parameters.
	 */
	public FBRequest initForPostWithSession(FBSession session,NSString graphPath, FBGraphObject graphObject){
		FBRequest request=this.initWithSession(session, graphPath, null, kPostHTTPMethod);
		if (request != null) {
			request.graphObject = graphObject;
		}
		return request;	

	}
	/**
	 * Only session and path are set on the returned request, and the receiver is left as it was,
	 * so callers must use the return value.
	 */
	public FBRequest initWithSession(FBSession session, NSString graphPath) {
		FBRequest request=new FBRequest();
		request.session = session;
		request.graphPath = graphPath;

		return request;
	}
	public FBRequest initWithSession(FBSession session, NSString graphPath, NSDictionary parameters,
			NSString HTTPMethod) {

		FBRequest request = new FBRequest();

		request.session = session;
		request.graphPath = graphPath;
		// With no method given the request is a GET.
		request.HTTPMethod = HTTPMethod != null ? HTTPMethod : kGetHTTPMethod;

		 // Each request owns a fresh dictionary, so adding entries to it later never touches the
		 // caller's dictionary object.
		 request._parameters = new NSMutableDictionary<>(
				 
				 );

		// copy the given parameters, if any, into the new request
		if(parameters !=null){
			request._parameters.addEntriesFromDictionary(parameters);
		}

		return request;

	}

	/**
	 * Makes a new connection per call, registers this request with the handler before starting it,
	 * and returns the connection so the caller can keep track of it.
	 */
	public FBRequestConnection startWithCompletionHandler(FBRequestConnection.FBRequestConnectionBlock.FBRequestHandler handler) {
		FBRequestConnection connection = this.createRequestConnection();
		connection.addRequest(this,handler);
		connection.start();
		return connection;
	}
}
