/*
 * Keeps one SearchAdRequest.Builder and the latest SearchAdRequest in static fields that every
 * instance shares, and exposes styling setters for search ads. request() must run before any
 * setter that uses the builder: it makes the shared instance, creates the builder once with any
 * test devices, and builds mrequest. Each of those setters changes the builder and rebuilds
 * mrequest at once, so the next GADSearchBannerView.loadRequest picks up the latest styling. The
 * instance fields only record the values passed in.
 */
package com.gallaren.java.admob;

import com.google.android.gms.ads.search.SearchAdRequest;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIColor;

import java.util.ArrayList;
import java.util.Date;

public class GADSearchRequest {

	public enum GADSearchCallButtonColor{
		kGADSearchCallButtonLight,
		kGADSearchCallButtonMedium,
		kGADSearchCallButtonDark
	};
	
	public enum GADGender{
		kGADGenderUnknown,
		kGADGenderMale,
		kGADGenderFemale
	};

	private static GADSearchRequest gadSearchRequest;
	/**
	 * Package-private so GADSearchBannerView can load it directly; it is replaced after every
	 * builder change.
	 */
	static SearchAdRequest mrequest ;
	/**
	 * Created at most once and not reset by any method here, so settings made through any instance
	 * stay on it for later requests.
	 */
	private static SearchAdRequest.Builder builder;
	private static ArrayList<String> testDevices = new ArrayList<>();

	public static GADSearchRequest request(){
		// A new instance is made when either the request or the instance is missing; an existing
		// builder is reused, so its earlier settings carry into the rebuilt request.
		if (mrequest == null || gadSearchRequest == null) {
			gadSearchRequest = new GADSearchRequest();
			if (builder == null) {
				builder = new SearchAdRequest.Builder();
				// Test devices are added only when the builder is first created; entries added to
				// the list afterwards do not reach it.
				if (testDevices.size()!=0) {
					for (String testId : testDevices) {
						builder.addTestDevice(testId);
					}
				}
			}
			mrequest = builder.build();
		}
		return gadSearchRequest;
	}
	
	
	
	//	instance attributes
	
	 NSDictionary<String, String> additionalParameters ;

	 NSDictionary<String, String> mediationExtras;

	 int anchorTextColor;


	 int backgroundColor;
	 int borderColor;
	 int borderThickness;
	 int borderType;
	 GADSearchCallButtonColor callButtonColor;

	 NSString customChannels;

	 int descriptionTextColor;
	 /*Optional: Font face of text ads.*/
	 NSString fontFamily;

	 GADGender gender;
	 int gradientFrom;
	 int gradientTo;
	 int headerColor;
	 int headerTextSize;
	 Date birthday;

	 NSString query;

	 // getter




	 public NSDictionary<String, String> getAdditionalParameters() {
	 	return additionalParameters;
	 }

	 public NSDictionary<String, String> getMediationExtras() {
	 	return mediationExtras;
	 }


	 // setters
	 public void setAdditionalParameters(NSDictionary<String, String> additionalParameters) {
		 // Stored on this object only; neither the builder nor the built request receives it.
		 this.additionalParameters = additionalParameters;
	 }

	 public void setAnchorTextColor(int anchorTextColor) {
		 this.anchorTextColor = anchorTextColor;
		 // These setters dereference the static builder, so calling one before request() throws a
		 // NullPointerException.
		 builder.setAnchorTextColor(anchorTextColor);
		 mrequest = builder.build();
	 }


	 public void setBackgroundColor(int backgroundColor) {
		 this.backgroundColor = backgroundColor;
		 builder.setBackgroundColor(backgroundColor);
		 mrequest = builder.build();
	 }

	 public void setBackgroundGradientFrom(UIColor startColor,UIColor endColor) {
		 // Both colors go to the builder as the values UIColor wraps; neither this method nor
		 // setBackgroundSolid updates the backgroundColor field.
		 builder.setBackgroundGradient(startColor.getWrappedColor(),endColor.getWrappedColor());
	 	mrequest = builder.build();
	 }

	 public void setBackgroundSolid(UIColor color){
		 builder.setBackgroundColor(color.getWrappedColor());
		 mrequest = builder.build();
	 }

	 public void setBorderColor(int borderColor) {
		 this.borderColor = borderColor;
		 builder.setBorderColor(borderColor);
		 mrequest = builder.build();
	 }

	 public void setBorderThickness(int borderThickness) {
		 this.borderThickness = borderThickness;
		 builder.setBorderThickness(borderThickness);
		 mrequest = builder.build();
	 }

	 /**
	  * Border types 0 to 3 (none, dashed, dotted, solid) are kept; any other value gives 0.
	  */
	 public void setBorderType(int borderType) {
		 this.borderType = borderType >= 0 && borderType <= 3 ? borderType : 0;
		 builder.setBorderType(this.borderType);
		 mrequest = builder.build();
	 }


	 public void setCallButtonColor(GADSearchCallButtonColor callButtonColor) {
		 this.callButtonColor = callButtonColor;
		 // A null callButtonColor throws at the switch. The constants map in order: Light to 0,
		 // Medium to 1, Dark to 2.
		 switch (callButtonColor){
			 case kGADSearchCallButtonLight:
				 builder.setCallButtonColor(0);
				 break;
			 case kGADSearchCallButtonMedium:
				 builder.setCallButtonColor(1);
				 break;
			 case kGADSearchCallButtonDark:
				 builder.setCallButtonColor(2);
				 break;
		 }
		mrequest = builder.build();
	 }

	 public void setCustomChannels(NSString customChannels) {
		 this.customChannels = customChannels;
		 // A null customChannels throws when unwrapped, after the field has already been set;
		 // setFontFamily and setQuery behave the same way.
		 builder.setCustomChannels(customChannels.getWrappedString());
		 mrequest = builder.build();
	 }

	 public void setDescriptionTextColor(int descriptionTextColor) {
		 this.descriptionTextColor = descriptionTextColor;
		 builder.setDescriptionTextColor(descriptionTextColor);
		 mrequest = builder.build();
	 }

	 public void setFontFamily(NSString fontFamily) {
		 this.fontFamily = fontFamily;
		 builder.setFontFace(fontFamily.getWrappedString());
		 mrequest = builder.build();
	 }


	 public void setMediationExtras(NSDictionary<String, String> mediationExtras) {
		 // Like additionalParameters, this is kept on the object and not passed to the builder.
		 this.mediationExtras = mediationExtras;
	 }

	 public void setQuery(NSString query) {
	 	this.query = query;
	 		builder.setQuery(query.getWrappedString());
	 	mrequest = builder.build();
	 	
	 }

}
