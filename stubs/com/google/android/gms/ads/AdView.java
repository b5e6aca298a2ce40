/*
 * Stand-in for the Google Mobile Ads SDK of 2014: the AdMob banner view, a plain Android view (see
 * BaseAdView for how a load reports).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        load();
    }
}
