/*
 * Stand-in for the Google Mobile Ads SDK of 2014: the search-ads (AdSense for Search) banner view,
 * a plain Android view (see BaseAdView for how a load reports).
 */
package com.google.android.gms.ads.search;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class SearchAdView extends BaseAdView {
    public SearchAdView(Context context) {
        super(context);
    }

    public void loadAd(SearchAdRequest request) {
        load();
    }
}
