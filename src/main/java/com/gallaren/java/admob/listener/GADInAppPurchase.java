package com.gallaren.java.admob.listener;

import com.gallaren.java.foundations.NSObject;

/**
 * A purchase the user asked for from an ad. GADInterstitial hands on a new one for each request;
 * the ad's product is not carried over.
 */
public class GADInAppPurchase extends NSObject {
}
