/*
 * Stand-in for the Google Mobile Ads SDK of 2014: a DoubleClick (DFP) ad request. Unlike the SDK's,
 * it extends AdRequest, whose constants, builder setters and read-back getters it shares.
 */
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest extends AdRequest {

    private PublisherAdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
