/*
 * Stand-in for the Google Mobile Ads SDK of 2014: the DoubleClick (DFP) interstitial. Unlike the
 * SDK's, it extends InterstitialAd, whose loading and placeholder it shares.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }

    public void loadAd(PublisherAdRequest request) {
        load();
    }
}
