package com.gallaren.java.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.gallaren.java.admob.listener.GADInAppPurchase;
import com.gallaren.java.admob.listener.GADInAppPurchaseDelegate;
import com.gallaren.java.admob.listener.GADInterstitialDelegate;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.UIWindow;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Wraps a Play services InterstitialAd. Loading and showing go through it, and its events are
 * forwarded to delegate.
 */
public class GADInterstitial extends UIView {

	Context mContext = GenericMainContext.sharedContext;

	/**
	 * Created during field initialisation with the shared context, so that context must exist
	 * before construction.
	 */
	public InterstitialAd mInterstitialAd = new InterstitialAd(mContext);

	public NSString adUnitID;
	public boolean isReady;
	public GADInAppPurchaseDelegate inAppPurchaseDelegate;
	public GADInterstitialDelegate delegate;
	public boolean hasBeenUsed;
	/**
	 * Set by loadAndDisplayRequest while its ad loads: the ad is shown as soon as it has loaded.
	 */
	protected boolean displayWhenLoaded;
	public NSString adNetworkClassName;

	public GADInterstitial() {

		// mAdListener is declared further down, but field initialisers run before the constructor
		// body, so it is already set here.
		mInterstitialAd.setAdListener(mAdListener);
		// A new, empty GADInAppPurchase is forwarded. The InAppPurchase argument is not passed on.
		purchaseListener = new InAppPurchaseListener() {

			@Override
			public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {
				GADInAppPurchase gadPurchase = new GADInAppPurchase();
				// The purchase delegate is optional. Without it, the event is dropped.
				if (inAppPurchaseDelegate != null)
					inAppPurchaseDelegate.didReceiveInAppPurchase(gadPurchase);

			}
		};
		mInterstitialAd.setInAppPurchaseListener(purchaseListener);
	}

	public GADInAppPurchaseDelegate getInAppPurchaseDelegate() {
		return inAppPurchaseDelegate;
	}

	public void setInAppPurchaseDelegate(
			GADInAppPurchaseDelegate inAppPurchaseDelegate) {
		this.inAppPurchaseDelegate = inAppPurchaseDelegate;
	}

	public boolean isHasBeenUsed() {
		return hasBeenUsed;
	}

	public void setHasBeenUsed(boolean hasBeenUsed) {
		this.hasBeenUsed = hasBeenUsed;
	}

	public NSString getAdNetworkClassName() {
		return adNetworkClassName;
	}

	public void setAdNetworkClassName(NSString adNetworkClassName) {
		this.adNetworkClassName = adNetworkClassName;
	}

	public NSString getAdUnitID() {
		return adUnitID;
	}

	public void setAdUnitID(NSString adUnitID) {
		mInterstitialAd.setAdUnitId(adUnitID.getWrappedString());
		this.adUnitID = adUnitID;
	}

	/**
	 * A plain flag. Nothing in this class updates it from load state; presenting checks isLoaded
	 * instead.
	 */
	public boolean isReady() {
		return isReady;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	public void setDelegate(GADInterstitialDelegate delegate) {
		this.delegate = delegate;
	}

	private InAppPurchaseListener purchaseListener;
	private AdListener mAdListener = new AdListener() {
		public void onAdLoaded() {

			// The delegate is optional: without one, the events are dropped.
			if (delegate != null) delegate.interstitialDidReceiveAd(GADInterstitial.this);
			if (displayWhenLoaded) {
				displayWhenLoaded = false;
				mInterstitialAd.show();
			}
		}

		public void onAdClosed() {
			if (delegate != null) delegate.interstitialDidDismissScreen(GADInterstitial.this);
		};

		public void onAdLeftApplication() {
			if (delegate != null) delegate.interstitialWillLeaveApplication(GADInterstitial.this);
		};

		public void onAdFailedToLoad(int error) {
			GADRequestError reqError = new GADRequestError();

			// Same mapping as in GADBannerView. Every unlisted code becomes "Server Error".
			switch (error) {
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				reqError.setReason("Invalid Request");
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				reqError.setReason("Network Error");
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				reqError.setReason("NO fill Error");
				break;
			default:
				reqError.setReason("Server Error");
				break;
			}
			displayWhenLoaded = false;
			if (delegate != null) delegate.interstitial(GADInterstitial.this, reqError);
			
		}

		public void onAdOpened() {
			if (delegate != null) delegate.interstitialWillPresentScreen(GADInterstitial.this);
		};
	};

	/**
	 * Loads the shared request from GADRequest.request(). The argument's own fields are not read.
	 */
	public void loadRequest(GADRequest request) {
		mInterstitialAd.loadAd(GADRequest.request(GADRequest.class)
				.getRequest());
	}

	public void presentFromRootViewController(UIViewController rootViewController) {
		// When no ad is loaded yet, this does nothing and the delegate hears nothing.
		if (mInterstitialAd.isLoaded())
			mInterstitialAd.show();
	}

	public void loadAndDisplayRequest(GADRequest request, UIWindow cropWindow,
			UIImage adImage) {
		// Shows an ad that is already loaded; otherwise loads request and shows its ad once loaded.
		if (mInterstitialAd.isLoaded())
			mInterstitialAd.show();
		else {
			displayWhenLoaded = true;
			loadRequest(request);
		}
	}

	/**
	 * NSError carrying the reason text for a failed load.
	 */
	public static class GADRequestError extends NSError {

		public enum GADErrorCode {

			/**
			 * A problem with Ad Requests, which can be due to incorrect Ad
			 * unit, bundle identifier mismatch with the one on developer
			 * console, application ID does not match what was used to register
			 * with AdMob, Ad networks tried by Mediation server returned Ad
			 * requests larger than the banner’s Ad size.
			 * 
			 * */

			kGADErrorInvalidRequest(0),

			/**
			 * Ad request was successful but there was no fill.
			 */

			kGADErrorNoFill(1),

			/**
			 * This error is returned for instance when the INTERNET permission
			 * is not supplied in the AndroidManifest.xml file.
			 */

			kGADErrorNetworkError(2),

			/**
			 * A server side error requiring AdMob to retry the request.
			 */

			kGADErrorServerError(3),

			/**
			 * You are making a request on an iOS version lower than what you
			 * specified in your project’s minimum deployment target.
			 */

			kGADErrorOSVersionTooLow(4),
			/**
			 * Can be thrown due to various reasons, such as Ad request timed
			 * out while the Mediation server was waiting for a response from
			 * the Ad network or the Ad network request itself timed out, the
			 * Ad server couldn’t access the thirdparty Ad server.
			 */

			kGADErrorTimeout(5),

			/**
			 * AdMob interstitials expire after one use.
			 */

			kGADErrorInterstitialAlreadyUsed(6),

			/**
			 * A problem with values specified in the mediation server UI.
			 */

			kGADErrorMediationDataError(7),

			/**
			 * An AdMob Ad network adapter encountered an unexpected
			 * condition—for example, it might be expecting a framework SDK,
			 * but none was found.
			 */

			kGADErrorMediationAdapterError(8),

			/**
			 * The request was successful, but no Ad networks were
			 * mediated/configured to fill the Ad request.
			 */

			kGADErrorMediationNoFill(9),

			/**
			 * The requested Ad size (set by calling
			 * setRequestedAdSize:rootViewController:) was not included as one
			 * of the allowed sizes in the Ad unit created in the mediation
			 * server UI.
			 */
			kGADErrorMediationInvalidAdSize(10);

			/**
			 * The values match declaration position 0 to 10, so this field and Enum.ordinal()
			 * agree only while the declaration order is kept.
			 */
			public int ordinal;

			private GADErrorCode(int ordinal) {
				this.ordinal = ordinal;
			}

		}

	}
}
