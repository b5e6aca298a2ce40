/*
 * Stand-in for the Google Mobile Ads SDK of 2014: the DoubleClick (DFP) banner view, a plain
 * Android view that a layout can hold (see BaseAdView for how a load reports). It counts the manual
 * impressions recorded on it (getManualImpressionCount is the stand-in's own).
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView {
    private int manualImpressions;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        load();
    }

    public void recordManualImpression() {
        manualImpressions++;
    }

    public int getManualImpressionCount() {
        return manualImpressions;
    }
}
