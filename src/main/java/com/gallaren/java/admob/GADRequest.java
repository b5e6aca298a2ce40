package com.gallaren.java.admob;

import android.location.Location;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.BridgeHelper;

/**
 * All builder and request state is static. Every GADRequest shares one AdRequest and one DFP
 * request.
 */
public class GADRequest {

	private static AdRequest mAdRequest;
	private static GADRequest mGadRequest;
	private static AdRequest.Builder mAdRequestBuilder;
	private static PublisherAdRequest.Builder DFPbuilder;
	public static PublisherAdRequest mDFPrequest;
	private static Set<String> keywordsSet = new HashSet<String>();
	private static ArrayList<String> testDevicesList = new ArrayList<String>();

	public Date birthday;
	public GADGender gender;
	public String contentURL;
	public boolean testing;
	public HashMap<String, String> mediationExtras;
	public NSDictionary<String, String> additionalParameters;

	private static final String AdMob_Version = "";

	public static GADRequest request() {
		// Built once. Later calls return the cached instance until mAdRequest or mGadRequest
		// becomes null.
		if (mAdRequest == null || mGadRequest == null) {
			mGadRequest = new GADRequest();

			// Keywords and test devices are copied in only when the builders are first created.
			// Later changes reach them only through addKeyword.
			if (mAdRequestBuilder == null) {
				mAdRequestBuilder = new AdRequest.Builder();
				DFPbuilder = new PublisherAdRequest.Builder();
				if (keywordsSet.size() != 0) {
					for (String keyword : keywordsSet) {

						mAdRequestBuilder.addKeyword(keyword);
						DFPbuilder.addKeyword(keyword);
					}
				}
				if (testDevicesList.size() != 0){
					for (String device : testDevicesList){
						mAdRequestBuilder.addTestDevice(device);
						DFPbuilder.addTestDevice(device);
					}
				}

			}
			// Both requests are built from the same keywords and test devices.
			mAdRequest = mAdRequestBuilder.build();
			mDFPrequest = DFPbuilder.build();
		}

		return mGadRequest;
	}

    public static GADRequest request(Class requestClass) {

        // request() is called twice. After the first call it returns the cached instance, so both
        // arguments refer to the same object.
        return (GADRequest)BridgeHelper.invoke(request(), GADRequest.class, requestClass, new NSString("setGADrequest"), request().getGADrequest());
    }

	public enum GADGender {

		kGADGenderUnknown, kGADGenderMale, kGADGenderFemale
	}

	public static NSString sdkVersion() {

		return new NSString(AdMob_Version);
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	/**
	 * Sets the birthday on the shared ad request builder and rebuilds the request.
	 */

	public void setBirthdayWithMonth(int month, int day, int year) {
		// month runs from 1 to 12 and year has four digits; java.util.Date counts from 0 and 1900.
		birthday = new Date(year - 1900, month - 1, day);
		// mAdRequestBuilder stays null until request() has run once, so these setters run it first.
		request();
		mAdRequestBuilder.setBirthday(birthday);
		mAdRequest = mAdRequestBuilder.build();
	}

	/**
	 * Sets the gender on the shared ad request builder and rebuilds the request.
	 */

	public void setGender(GADGender gender) {

		this.gender = gender;
		int genderCode;
		// gender must be non-null, since switching on a null enum throws NullPointerException.
		// Anything other than female or male maps to unknown.
		request();
		switch (gender) {
		case kGADGenderFemale:
			genderCode = AdRequest.GENDER_FEMALE;
			mAdRequestBuilder.setGender(genderCode);
			break;
		case kGADGenderMale:
			genderCode = AdRequest.GENDER_MALE;
			mAdRequestBuilder.setGender(genderCode);
			break;
		default:
			genderCode = AdRequest.GENDER_UNKNOWN;
			mAdRequestBuilder.setGender(genderCode);

		}
		mAdRequest = mAdRequestBuilder.build();

	}

	/**
	 * Replaces the shared keyword set used when the request is built.
	 */

	public void setKeywords(Set<String> keywords) {
		// Replaces the shared set. It takes effect only when the builders are first created or
		// addKeyword runs.
		GADRequest.keywordsSet = keywords;
	}

	public void setLocationWithDescription(String locationDescription) {

	}

	/**
	 * Sets the location on the shared ad request builder and rebuilds the request.
	 */

	public void setLocationWithLatitude(float latitude, float longitude,
			float accuracy) {

		// accuracy is not applied to this Location.
		Location loc = new Location("");
		loc.setLatitude(latitude);
		loc.setLongitude(longitude);

		request();
		mAdRequestBuilder.setLocation(loc);
		mAdRequest = mAdRequestBuilder.build();

	}

	public HashMap<String, String> getMediationExtras() {
		return mediationExtras;
	}

	public void setMediationExtras(HashMap<String, String> mediationExtras) {
		this.mediationExtras = mediationExtras;
	}

	public String getContentURL() {
		return contentURL;
	}

	public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}

	public boolean isTesting() {
		return testing;
	}

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	/**
	 * Devices registered to receive test ads.
	 */

	public ArrayList<String> getTestDevices() {
		// Returns the shared static list itself. Changes to it affect builders created later.
		return testDevicesList;
	}

	public void setTestDevices(ArrayList<String> testDevices) {
		GADRequest.testDevicesList = testDevices;
	}

	public void tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {

	}

	public NSDictionary<String,String> getAdditionalParameters() {
		return additionalParameters;
	}

	public void setAdditionalParameters(
			NSDictionary<String,String> additionalParameters) {
		this.additionalParameters = additionalParameters;
	}

	/**
	 * The shared static request, the same for every instance.
	 */
	public AdRequest getRequest() {
		return mAdRequest;
	}

	/**
	 * @param gadRequest
	 *            the mGadRequest to set
	 */
	public void setGADrequest(GADRequest gadRequest) {
		mGadRequest = gadRequest;
	}

	/**
	 * @return the mGadRequest
	 */
	public GADRequest getGADrequest() {
		return mGadRequest;
	}

	public void setRequest(AdRequest request) {
		mAdRequest = request;
	}

	public void addKeyword(String keyword) {

		// Adds keyword to the shared set. Once request() has created the builders, re-adds the whole
		// set to both and rebuilds both requests.
		keywordsSet.add(keyword);
		if (mAdRequestBuilder != null) {
			if (keywordsSet.size() != 0) {
				for (String k : keywordsSet) {

					mAdRequestBuilder.addKeyword(k);
					DFPbuilder.addKeyword(k);
				}
			}
			mAdRequest = mAdRequestBuilder.build();
			mDFPrequest = DFPbuilder.build();
		}
	}

}
