/*
 * Drives a PublisherInterstitialAd created on the shared main context behind the GADInterstitial
 * API. The constructor attaches an AdListener that reports each ad event to the optional
 * GADInterstitialDelegate as a selector-named call, passing this wrapper through the self field.
 * loadRequest runs the load on the UI thread. loadAndDisplayRequest also sets the inherited
 * displayWhenLoaded flag so onAdLoaded shows the ad once it arrives, and onAdFailedToLoad clears
 * that flag. presentFromRootViewController shows an ad only if one is already loaded.
 */
package com.gallaren.java.admob.doubleclick;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.gallaren.java.admob.GADInterstitial;
import com.gallaren.java.admob.GADRequest;
import com.gallaren.java.admob.listener.GADInAppPurchaseDelegate;
import com.gallaren.java.admob.listener.GADInterstitialDelegate;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSNumber;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.UIWindow;
import com.gallaren.mapping.utils.GenericMainContext;

public class DFPInterstitial extends GADInterstitial{


	 private NSString adNetworkClassName;
	 private GADInAppPurchaseDelegate inAppPurchaseDelegate;
	 private NSString adUnitID;
	 /**
	  * Changed only by setReady; getIsReady reports what was stored there, not
	  * mInterstitialAd.isLoaded().
	  */
	 boolean isReady;


	 private boolean hasBeenUsed;
	 //getters/setters


	 AppEventListener appEventDelegate;
	 GADInterstitialDelegate delegate;

	 /**
	  * Set from the shared context in the constructor; loadRequest casts it to Activity, so it has
	  * to be one.
	  */
	 Context context;

	public PublisherInterstitialAd mInterstitialAd ;

	private AdListener listener;
	@Override
	 public NSString getAdNetworkClassName() {
		return adNetworkClassName;
	}

	@Override
	 public GADInAppPurchaseDelegate getInAppPurchaseDelegate() {
		return inAppPurchaseDelegate;
	}

	@Override
	 public NSString getAdUnitID() {
		return adUnitID;
	}

	 public boolean getHasBeenUsed(){

		return hasBeenUsed;
	}

	 public boolean getIsReady() {
		return isReady;
	}

	@Override
	 public void setAdNetworkClassName( NSString adNetworkClassName) {
		this.adNetworkClassName = adNetworkClassName;
	}

	@Override
	 public void setInAppPurchaseDelegate( GADInAppPurchaseDelegate inAppPurchaseDelegate) {
		this.inAppPurchaseDelegate = inAppPurchaseDelegate;
	}

	@Override
	 public void setAdUnitID(NSString adUnitID) {
		// A null adUnitID throws here; the ad gets the plain string it wraps, and the field is set
		// only after that call returns.
		mInterstitialAd.setAdUnitId(adUnitID.getWrappedString());
		this.adUnitID = adUnitID;

	}

	@Override
	 public void setDelegate( GADInterstitialDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	 public void setHasBeenUsed( boolean hasBeenUsed){
		this.hasBeenUsed=hasBeenUsed;

	}
	@Override
	 public void setReady( boolean isReady) {
		this.isReady = isReady;
	}



	 public DFPInterstitial(){
		context=GenericMainContext.sharedContext;
		mInterstitialAd = new PublisherInterstitialAd(context);
		// The delegate is optional: without one, the events are dropped.
		listener=new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// self is assigned at the end of the constructor. Callbacks read it when they
				// run, which is after construction, so they receive this wrapper.
				NSObject []args={self};
				if (delegate != null) delegate.invokeMethod("interstitialDidDismissScreen:",new NSArray(args));
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The error code follows this wrapper as an NSNumber built from a one-element int
				// array.
				NSObject[] args={self,new NSNumber(new int[]{errorCode})};
				// Clearing the flag keeps a later load, started by loadRequest alone, from showing
				// its ad automatically.
				displayWhenLoaded = false;
				if (delegate != null) delegate.invokeMethod("interstitial:didFailToReceiveAdWithError:",new NSArray(args));
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				NSObject []args={self};
				if (delegate != null) delegate.invokeMethod("interstitialWillLeaveApplication:",new NSArray(args));
			}
			public void onAdLoaded() {
				super.onAdLoaded();
				NSObject []args={self};
				// The delegate hears of the ad before it is shown. The flag is cleared before
				// show(), so one loadAndDisplayRequest shows at most one ad.
				if (delegate != null) delegate.invokeMethod("interstitialDidReceiveAd:",new NSArray(args));
				if (displayWhenLoaded) {
					displayWhenLoaded = false;
					mInterstitialAd.show();
				}
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				NSObject []args={self};
				if (delegate != null) delegate.invokeMethod("interstitialWillPresentScreen:",new NSArray(args));
			}
		};
		mInterstitialAd.setAdListener(listener);
		self=this;
	}

	DFPInterstitial self;
	@Override
	 public void loadAndDisplayRequest( GADRequest request, UIWindow window, UIImage screenshot){
		// Shows an ad that has already finished loading; otherwise loads request and shows its ad once
		// loaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			displayWhenLoaded = true;
			loadRequest(request);
		}
	}

	@Override
	 public void loadRequest( GADRequest request){
		((Activity)context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GADRequest.request(GADRequest.class);
				mInterstitialAd.loadAd(GADRequest.mDFPrequest);
			}
		});
	}

	@Override
	 public void presentFromRootViewController( UIViewController rootViewController){
		// With no loaded ad the call does nothing and no delegate method fires.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

}
