package com.gallaren.java.admob.listener;

import com.gallaren.java.admob.GADInterstitial;
import com.gallaren.java.admob.GADInterstitial.GADRequestError;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.SEL;

/**
 * Told about an interstitial's ad. GADInterstitial calls the methods below; DFPInterstitial sends
 * selectors through invokeMethod, which reach the same methods (a DFPInterstitial is a
 * GADInterstitial) or the delegate's own. Every method is optional and does nothing by default.
 */
public interface GADInterstitialDelegate {

    default void interstitialDidReceiveAd(GADInterstitial ad) {
    }

    /**
     * The load failed; error's localizedFailureReason says why.
     */
    default void interstitial(GADInterstitial ad, GADRequestError error) {
    }

    default void interstitialWillPresentScreen(GADInterstitial ad) {
    }

    default void interstitialDidDismissScreen(GADInterstitial ad) {
    }

    default void interstitialWillLeaveApplication(GADInterstitial ad) {
    }

    /**
     * Sends the Objective-C selector (e.g. "interstitialDidReceiveAd:") to this delegate with the
     * arguments in order, as GADBannerViewDelegate.invokeMethod does. Nothing happens when the
     * delegate has no such method.
     */
    default void invokeMethod(String selector, NSArray<?> arguments) {
        Object[] args = arguments.getWrappedList().toArray();
        SEL method = SEL.selectorFromString(selector);
        if (method.respondsTo(this, args)) {
            method.invoke(this, args);
        }
    }
}
