/*
 * Stand-in for the Google Mobile Ads SDK of 2014: a purchase asked for from an in-app purchase ad.
 * No member is called on it.
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchase {
}
