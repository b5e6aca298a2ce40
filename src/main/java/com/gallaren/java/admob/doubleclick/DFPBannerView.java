/*
 * Wraps a PublisherAdView already placed in the activity layout, found by its view id, and
 * forwards its ad events to an optional GADBannerViewDelegate as selector-named calls with NSArray
 * arguments. Callers construct it with the view id, set the ad unit and delegate, then call
 * loadRequest, which loads the request DFPRequest keeps in a static field. rootViewController
 * attaches the view to an activity only when it has no parent. recordImpression reports an
 * impression only when manual impressions are enabled on this wrapper.
 */
package com.gallaren.java.admob.doubleclick;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.gallaren.java.admob.GADAdSize;
import com.gallaren.java.admob.listener.GADBannerViewDelegate;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSNumber;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

public class DFPBannerView extends UIView {


	 /**
	  * Read by recordImpression; it is a flag on this wrapper and setEnableManualImpressions does
	  * not pass it to the PublisherAdView.
	  */
	 boolean enableManualImpressions;
	 /**
	  * Held and returned as given; no method here passes it to the PublisherAdView.
	  */
	 NSArray validAdSizes;
	 private String adNetworkClassName;
	 private String adUnitID;


	private PublisherAdView publisherAdView;

	private AdListener listener;

	private boolean hasAutoRefreshed;



	 AppEventListener appEventDelegate;
	 GADBannerViewDelegate delegate;


	private LinearLayout rootViewController;

	public LinearLayout getRootViewController(){
		return rootViewController;
	}

	public boolean isEnableManualImpressions() {
		return enableManualImpressions;
	}

	public void setEnableManualImpressions(boolean enableManualImpressions) {
		this.enableManualImpressions = enableManualImpressions;
	}

	public NSArray getValidAdSizes(){
		return validAdSizes;
	}

	public boolean isHasAutoRefreshed() {
		return hasAutoRefreshed;
	}

	public void setValidAdSizes(NSArray validAdSizes) {
		this.validAdSizes = validAdSizes;
	}



	private boolean mediatedAdView;
	private AdSize adSize;

	public boolean isMediatedAdView() {
		return mediatedAdView;
	}

	//getter/setters --------------------------------
	public		 void setAdUnitID(String adUnitID) {
		publisherAdView.setAdUnitId( adUnitID);
		this.adUnitID = adUnitID;
	}
	public		 String getAdNetworkClassName(){
		return adNetworkClassName;
	}

	public		 void setAdNetworkClassName(String adNetworkClassName) {
		this.adNetworkClassName = adNetworkClassName;
	}
	public		 void setAppEventDelegate( AppEventListener appEventDelegate) {
		this.appEventDelegate = appEventDelegate;
	}



	public		 void setDelegate( GADBannerViewDelegate delegate) {
		this.delegate = delegate;
	}
	//instance methods --------------------------------

	 public void resize( AdSize adSize){
	}

	 public void loadRequest( DFPRequest request){
		// request() makes sure DFPRequest.mrequest is built; changes made earlier through
		// DFPRequest's builder setters are already in it.
		DFPRequest.request();
		publisherAdView.loadAd(DFPRequest.mrequest);
	}

	 public void recordImpression(){
		// Without the flag the call is ignored, so manual impressions must first be enabled with
		// setEnableManualImpressions.
		if (enableManualImpressions) {
			publisherAdView.recordManualImpression();
		}
	}

	 public  void rootViewController( Activity rootViewController) {
		// Wrap-content on both axes lets the ad view measure itself instead of filling the content
		// area.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The ad view of a layout is in it already, and a view can have only one parent.
		if (publisherAdView.getParent() == null)
			rootViewController.addContentView(publisherAdView, layoutParams);
	}

	 public DFPBannerView(int viewId){
		 // The id must refer to a PublisherAdView in the layout of the shared context. Any other
		 // view type fails the cast, and a missing view leaves publisherAdView null, so setAdListener
		 // below throws.
		 this.publisherAdView = GenericMainContext.sharedContext.findViewById(viewId);
		 // Callbacks pass this wrapper as the first argument. The delegate is optional: without
		 // one, the events are dropped.
		 listener=new AdListener() {
			 @Override
			 public void onAdClosed() {
				 super.onAdClosed();
				 NSObject []args={DFPBannerView.this};
				 if (delegate != null) delegate.invokeMethod("adViewDidDismissScreen:",new NSArray(args));
			 }

			 @Override
			 public void onAdFailedToLoad(int errorCode) {
				 super.onAdFailedToLoad(errorCode);
				 // The error code follows the view as an NSNumber built from a one-element int
				 // array.
				 NSObject[] args={DFPBannerView.this,new NSNumber(new int[]{errorCode})};
				 if (delegate != null) delegate.invokeMethod("adView:didFailToReceiveAdWithError:",new NSArray(args));
			 }

			 @Override
			 public void onAdLeftApplication() {
				 super.onAdLeftApplication();
				 NSObject []args={DFPBannerView.this};
				 if (delegate != null) delegate.invokeMethod("adViewWillLeaveApplication:",new NSArray(args));
			 }

			 @Override
			 public void onAdOpened() {
				 super.onAdOpened();
				 NSObject []args={DFPBannerView.this};
				 if (delegate != null) delegate.invokeMethod("adViewWillPresentScreen:",new NSArray(args));
			 }

			 @Override
			 public void onAdLoaded() {
				 super.onAdLoaded();
				 NSObject []args={DFPBannerView.this};
				 if (delegate != null) delegate.invokeMethod("adViewDidReceiveAd:",new NSArray(args));
			 }
		 };
		 // Events that arrive before setDelegate is called find delegate null and are dropped.
		 publisherAdView.setAdListener(listener);
	 }

	 public void setValidAdSizesWithSizes(GADAdSize... validAdSizeArgument){
	 }
}
