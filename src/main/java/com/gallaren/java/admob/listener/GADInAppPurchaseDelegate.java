package com.gallaren.java.admob.listener;

/**
 * Told when the user asks to buy from an in-app purchase ad of a GADInterstitial.
 */
public interface GADInAppPurchaseDelegate {

    void didReceiveInAppPurchase(GADInAppPurchase purchase);
}
