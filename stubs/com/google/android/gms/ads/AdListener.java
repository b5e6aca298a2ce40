/*
 * Stand-in for the Google Mobile Ads SDK of 2014 (Play services ads, served only as an AAR from
 * Google's Maven): the listener of ad views and interstitials. Every callback does nothing unless
 * overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
