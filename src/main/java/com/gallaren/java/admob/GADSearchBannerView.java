/*
 * Wraps a SearchAdView created on the shared main context and presents it through the UIView-style
 * API used elsewhere in the program. The constructor builds the view and an AdListener that turns
 * each ad event into a selector-named call on the optional GADBannerViewDelegate. Callers size the
 * banner with initWithAdSize or setAdSize, set the ad unit, attach it to an activity with
 * rootViewController, and then call loadRequest, which loads the request that GADSearchRequest
 * keeps in a static field.
 */
package com.gallaren.java.admob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.search.SearchAdView;
import com.gallaren.java.admob.listener.GADBannerViewDelegate;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSNumber;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

public class GADSearchBannerView extends UIView {

    /**
     * Read when the instance is created, so a later change to GenericMainContext.sharedContext
     * does not reach an existing banner.
     */
    private Context context=GenericMainContext.sharedContext;
    private SearchAdView mAdview ;

    public GADSearchBannerView(){

        super();
        mAdview = new SearchAdView(context);
        mAdview.setBackgroundColor(Color.BLACK);
        mAdview.setBackgroundColor(Color.TRANSPARENT);
        // Each callback passes this wrapper, not the SearchAdView, as the first argument. The
        // delegate is optional: without one, the events are dropped.
        listener=new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                NSObject []args={GADSearchBannerView.this};
                if (delegate != null) delegate.invokeMethod("adViewDidDismissScreen:",new NSArray(args));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The error code follows the view as an NSNumber built from a one-element int
                // array.
                NSObject[] args={GADSearchBannerView.this,new NSNumber(new int[]{errorCode})};
                if (delegate != null) delegate.invokeMethod("adView:didFailToReceiveAdWithError:",new NSArray(args));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                NSObject []args={GADSearchBannerView.this};
                if (delegate != null) delegate.invokeMethod("adViewWillLeaveApplication:",new NSArray(args));
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                NSObject []args={GADSearchBannerView.this};
                if (delegate != null) delegate.invokeMethod("adViewWillPresentScreen:",new NSArray(args));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                NSObject []args={GADSearchBannerView.this};
                if (delegate != null) delegate.invokeMethod("adViewDidReceiveAd:",new NSArray(args));
            }
        };
        mAdview.setAdListener(listener);
    }
    private AdSize adSize;

    /**
     * Asks the wrapped view, so a size set through initWithAdSize is reported too, while the
     * adSize field only tracks setAdSize.
     */
    public AdSize getAdSize(){
        return mAdview.getAdSize();
    }

    private NSString adUnitID;

    GADBannerViewDelegate delegate;

    public void initWithAdSize(GADAdSize size){
        // Both dimensions are cast to int, which drops any fraction: a width of 320.7 becomes 320.
        mAdview.setAdSize(new AdSize((int) size.getSize().width, (int) size.getSize().height));
    }

    public void initWithAdSizeorigin(GADAdSize size,CGPoint origin){
        // The size is applied first, then origin is multiplied by the inherited scaleDensityX and
        // scaleDensityY to place the view; with a factor of 2, an origin x of 10 becomes 20.
        initWithAdSize(size);
        mAdview.setX(origin.x * scaleDensityX);
        mAdview.setY(origin.y * scaleDensityY);

    }

    private LinearLayout rootViewController;

    public LinearLayout getRootViewController(){
        return rootViewController;
    }

    public void loadRequest(GADSearchRequest request){
        // request() creates the shared instance and SearchAdRequest when either is missing, so
        // mrequest is non-null before loadAd reads it; GADSearchRequest's style setters have
        // already rebuilt it.
        GADSearchRequest.request();
        mAdview.loadAd(GADSearchRequest.mrequest);
    };

    /*Adds the ad view to the content of the given activity.*/
    public void rootViewController(Activity rootViewController){
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootViewController.addContentView(mAdview, layoutParams);
    }
    //setters

    public void setAdSize(AdSize adSize) {
        mAdview.setAdSize(adSize);
        this.adSize = adSize;
    }

    public void setAdUnitID(NSString adUnitID) {
        // A null adUnitID throws here before either the view or the field changes; the view gets
        // the plain string it wraps.
        mAdview.setAdUnitId( adUnitID.getWrappedString());
        this.adUnitID = adUnitID;
    }
    public void setDelegate(GADBannerViewDelegate delegate) {
        this.delegate = delegate;
    }

    private AdListener listener;
}
