/*
 * Holds one PublisherAdRequest.Builder, the latest built PublisherAdRequest, and the keyword and
 * test-device collections in static fields shared by every DFPRequest. request() lazily creates
 * the single instance and, on first use, a builder seeded with the stored keywords and test
 * devices, then builds mrequest for DFPBannerView.loadRequest. Setters that touch the builder
 * rebuild mrequest at once and need request() to have run first. The remaining setters only record
 * values on the instance.
 */
package com.gallaren.java.admob.doubleclick;

import android.location.Location;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.gallaren.java.foundations.NSDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class DFPRequest {

	public enum GADGender {
	kGADGenderUnknown,
	kGADGenderMale,
	kGADGenderFemale
	};

	private static DFPRequest instance;
	private static PublisherAdRequest.Builder builder;
	static PublisherAdRequest mrequest;
	private static Set<String> keywords = new HashSet<>();
	private static ArrayList<String> testDevices = new ArrayList<>();
	private DFPRequest(){}

	public static DFPRequest request(){


		// Passing null to setRequest or setGADrequest makes the next call rebuild mrequest here
		// from the existing builder, which keeps all earlier settings.
		if ((mrequest == null )||( instance == null)) {
			instance = new DFPRequest();
			if (builder==null) {
				builder = new PublisherAdRequest.Builder();

				// Keywords and test devices are copied only when the builder is first made; later
				// setKeywords or setTestDevices calls replace the static collections but do not
				// reach an existing builder, while addKeyword does.
				if (keywords.size()!=0) {
					for (String keyword : keywords) {
						builder.addKeyword(keyword);
					}
				}
				if (testDevices.size()!=0) {
					for (String testId : testDevices) {
						builder.addTestDevice(testId);
					}
				}
			}
			mrequest=builder.build();
		}

		return instance;
	};
	

	
	 NSDictionary<String, String> additionalParameters ;

	 String contentURL;
	
	 GADGender gender;
	 	
	 NSDictionary<String, String> mediationExtras;


	 Date birthday;
	


	/**
	 * Adds keyword to the shared set. Once request() has made the builder, the keyword also goes
	 * to it and the request is rebuilt.
	 */
	public void addKeyword(String keyword) {
		keywords.add(keyword);
		if (builder != null) {
			builder.addKeyword(keyword);
			mrequest = builder.build();
		}
	}
	public void setTestDevices(ArrayList<String> testDevices) {

		DFPRequest.testDevices = testDevices;
	}

	 public Date getBirthday() {
		return birthday;
	}

	 public void setBirthday(Date birthday) {
		// Stores the date only; setBirthdayWithMonth is the path that reaches the builder.
		this.birthday = birthday;
	}

	 public void setBirthdayWithMonth(int month, int day, int year) {
		// month runs from 1 to 12 and year has four digits; the deprecated Date constructor counts
		// years from 1900 and months from 0.
		birthday = new Date(year - 1900, month - 1, day);
		// For example month 1 becomes month index 0, and year 2000 becomes 100. The builder must
		// exist, as in every setter that calls it.
		builder.setBirthday(birthday);
		mrequest = builder.build();
	}

	 public String getContentURL() {
		return contentURL;
	}

	 public DFPRequest getGADrequest() {
		return instance;
	}

	 public boolean isTesting() {
		return testing;
	}

	 public NSDictionary<String, String> getAdditionalParameters() {
		return additionalParameters;
	}

	 public void setAdditionalParameters(NSDictionary<String, String> additionalParameters) {
		this.additionalParameters = additionalParameters;
	}

	 public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}

	 public void setGADrequest(DFPRequest instance) {
		this.instance = instance;
	}



	 public NSDictionary<String, String> getMediationExtras() {
		return mediationExtras;
	}

	 public void setMediationExtras(NSDictionary<String, String> mediationExtras) {
		this.mediationExtras = mediationExtras;
	}

	 public void setTesting(boolean testing) {
		this.testing = testing;
	}
	boolean testing;



	public ArrayList<String> getTestDevices() {

		return testDevices;
	}

	public PublisherAdRequest getRequest() {

		return mrequest;
	}

	public void setRequest(PublisherAdRequest request) {

		// Replaces the static request that loadRequest uses; it stays in use until a builder
		// setter rebuilds it.
		this.mrequest = request;
	}

	 public static String sdkVersion(){
		return "";
	}


	public void setGender(GADGender gender) {
		this.gender=gender;
		// A null gender throws at the switch; kGADGenderUnknown goes to the default branch.
		switch (gender){
			case kGADGenderMale:
				builder.setGender(PublisherAdRequest.GENDER_MALE);
				break;
			case kGADGenderFemale:
				builder.setGender(PublisherAdRequest.GENDER_FEMALE);
				break;
			default:
				builder.setGender(PublisherAdRequest.GENDER_UNKNOWN);
				break;
		}
		mrequest = builder.build();
	}

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

	public void tagForChildDirectedTreatment(boolean childDirectedTreatment) {

	}

	public void setLocationWithDescription(String locationDescription) {
	}

	public void setLocationWithLatitude(double latitude, double longitude, float accuracyInMeters) {
		// The coordinates are set on a new Location that the builder receives, and the request is
		// rebuilt right after.
		Location location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		builder.setLocation(location);
		mrequest = builder.build();
	}
}
