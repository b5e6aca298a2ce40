/*
 * Stand-in for the Appodeal consent SDK's ConsentRequestData (not served as a jar): what one
 * consent request is built from. `context` is what the app and device parts read.
 */
package com.appodeal.consent.internal

import android.content.Context

class ConsentRequestData(
    val context: Context,
    /** The request's fixed fields, as a JSON object's text. */
    val baseJson: String,
    val advertisingProfile: AdvertisingProfile,
    /** The store the app comes from, e.g. "google_play" or "amazon". */
    val appStore: String,
    val consent: Consent,
    val sdkVersion: String,
    val version: String,
)
