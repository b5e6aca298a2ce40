/*
 * Stand-in for the Appodeal SDK's advertising profile (not served as a jar): the device's
 * advertising id and whether the user limits ad tracking.
 */
package com.appodeal.consent.internal

class AdvertisingProfile(val id: String, val isLimitAdTrackingEnabled: Boolean)
