/*
 * Adapts the Google Mobile Ads AdView to a UIView-style banner. It builds the AdView on the shared
 * main context and forwards its load, failure and leave-application callbacks to an optional
 * GADBannerViewDelegate. It also hands the AdView out as the wrapped view. The ad unit id and size
 * setters push their values straight to the AdView. loadRequest runs on the UI thread and builds
 * the request from the shared GADRequest state.
 */
package com.gallaren.java.admob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.gallaren.java.admob.GADInterstitial.GADRequestError;
import com.gallaren.java.admob.listener.GADBannerViewDelegate;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.mapping.utils.GenericMainContext;


public class GADBannerView extends UIView

{
    /**
     * The constructor casts this context to Activity, so the shared context must be an Activity
     * when a banner is built.
     */
    Context mContext = GenericMainContext.sharedContext;

    /**
     * The real ad view. The size and ad unit setters, getAdSize and getWrappedView all act on it
     * directly.
     */
    AdView mAdView;
    AdListener mAdListener;

    public GADBannerViewDelegate delegate;
    public InAppPurchaseListener inAppPurchaseDelegate;

    public UIViewController rootViewController;
    public NSString adUnitID;
    public boolean hasAutoRefreshed;
    public GADAdSize adSize;
    public NSString adNetworkClassName;
    public boolean mediatedAdView;

    public AdSize getAdSize(){
        return mAdView.getAdSize();
    }

    /**
     * The base class result is discarded, and callers receive the AdView instead.
     */
    public View getWrappedView() {
        super.getWrappedView();
        return mAdView;
    }

    public InAppPurchaseListener getInAppPurchaseDelegate() {
        return inAppPurchaseDelegate;
    }

    public void setInAppPurchaseDelegate(
            InAppPurchaseListener inAppPurchaseDelegate) {
        this.inAppPurchaseDelegate = inAppPurchaseDelegate;
    }

    public boolean isHasAutoRefreshed() {
        return hasAutoRefreshed;
    }

    public boolean isMediatedAdView() {
        return mediatedAdView;
    }

    public NSString getAdNetworkClassName() {
        return adNetworkClassName;
    }

    public void setAdNetworkClassName(NSString adNetworkClassName) {
        this.adNetworkClassName = adNetworkClassName;
    }


    public void setAdSize(GADAdSize adSize) {
        // Width and height are truncated to int. For example, a CGSize of 320 by 50.7 becomes
        // AdSize(320, 50).
        mAdView.setAdSize(new AdSize((int) adSize.getSize().width, (int) adSize.getSize().height));
        this.adSize = adSize;
    }

    public void setAdUnitID(NSString adUnitID) {
        // adUnitID must not be null, because its wrapped string is read before the field is
        // stored.
        mAdView.setAdUnitId(adUnitID.getWrappedString());
        this.adUnitID = adUnitID;
    }

    public void setDelegate(GADBannerViewDelegate delegate) {
        this.delegate = delegate;
    }

    public UIViewController getRootViewController() {
        return rootViewController;
    }

    public void setRootViewController(UIViewController rootViewController) {
        this.rootViewController = rootViewController;
    }


    public GADBannerView() {
        mAdView = new AdView(mContext);
        mAdView.setBackgroundColor(Color.BLACK);
        // The second call wins, so the background ends up transparent.
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {

                // The delegate is optional: without one, the events are dropped.
                if (delegate != null) delegate.adViewDidReceiveAd(GADBannerView.this);

            }

            public void onAdFailedToLoad(int error) {
                GADRequestError reqError = new GADRequestError();

                // Maps the SDK error code to a reason text. Any code not listed here is reported
                // as "Server Error".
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

                if (delegate != null) delegate.adView(GADBannerView.this, reqError);
            }

            ;

            public void onAdLeftApplication() {
                // The base AdListener runs first, and only then is the delegate notified.
                super.onAdLeftApplication();
                if (delegate != null) delegate.willLeaveApplicationFromAdView(GADBannerView.this);

            }

            ;

        };
        ((Activity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The listener is attached through runOnUiThread. This runs immediately when the
                // constructor is already on the UI thread and is posted to that thread otherwise.
                mAdView.setAdListener(mAdListener);
            }
        });

    }

    public void initWithAdSize(AdSize adSize, CGPoint origin) {

        mAdView.setAdSize(adSize);
        // The origin coordinates are multiplied by the inherited scaleDensityX and scaleDensityY
        // factors before the view is positioned.
        mAdView.setX(origin.x * scaleDensityX);
        mAdView.setY(origin.y * scaleDensityY);
    }

    public void initWithAdSize(GADAdSize adSize) {
        // This overload sets only the size, leaving the view's position unchanged.
        setAdSize(adSize);
    }

    public void loadRequest(final GADRequest request) {
        // The size fallback and loadAd both run inside this runnable on the shared context's UI
        // thread, not on the caller's thread.
        GenericMainContext.sharedContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Builds from the shared GADRequest state. The passed request is used only for its
                // class. A banner given no size loads at the standard banner size (the ad view
                // takes a size only once, so none is set before).
                if (mAdView.getAdSize() == null) mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(GADRequest.request(request.getClass()).getRequest());
            }
        });
    }

}
