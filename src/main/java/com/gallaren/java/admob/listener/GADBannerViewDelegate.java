package com.gallaren.java.admob.listener;

import com.gallaren.java.admob.GADBannerView;
import com.gallaren.java.admob.GADInterstitial.GADRequestError;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.SEL;

/**
 * Told about a banner's ads. GADBannerView calls the three methods below; DFPBannerView and
 * GADSearchBannerView send selectors through invokeMethod, which reach the delegate's own methods
 * taking those views. Every method is optional and does nothing by default.
 */
public interface GADBannerViewDelegate {

    default void adViewDidReceiveAd(GADBannerView view) {
    }

    /**
     * The load failed; error's localizedFailureReason says why.
     */
    default void adView(GADBannerView view, GADRequestError error) {
    }

    /**
     * The user opened the ad, which leaves the application.
     */
    default void willLeaveApplicationFromAdView(GADBannerView view) {
    }

    /**
     * Sends the Objective-C selector (e.g. "adView:didFailToReceiveAdWithError:") to this delegate
     * with the arguments in order: the public method named as SEL.selectorFromString names it
     * (adViewDidFailToReceiveAdWithError) that takes them. Nothing happens when the delegate has no
     * such method.
     */
    default void invokeMethod(String selector, NSArray<?> arguments) {
        Object[] args = arguments.getWrappedList().toArray();
        SEL method = SEL.selectorFromString(selector);
        if (method.respondsTo(this, args)) {
            method.invoke(this, args);
        }
    }
}
