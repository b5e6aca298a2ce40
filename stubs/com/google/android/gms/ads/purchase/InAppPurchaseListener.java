/*
 * Stand-in for the Google Mobile Ads SDK of 2014: told when the user asks to buy from an ad.
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
    void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
