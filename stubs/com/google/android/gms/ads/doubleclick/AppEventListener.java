/*
 * Stand-in for the Google Mobile Ads SDK of 2014: DoubleClick app events. Only the type is used.
 */
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
}
