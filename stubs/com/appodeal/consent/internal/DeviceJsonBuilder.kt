/*
 * Stand-in for the Appodeal consent SDK's DeviceJsonBuilder (not served as a jar): fills the
 * request's `device` object with the advertising id, the ad-tracking limit, the app store, and the
 * device's system, model, language and screen size.
 */
package com.appodeal.consent.internal

import android.os.Build
import com.appodeal.ads.modules.common.internal.ext.JsonObjectBuilder

class DeviceJsonBuilder(
    private val advertisingProfile: AdvertisingProfile,
    private val data: ConsentRequestData,
    private val appStore: String,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(json: JsonObjectBuilder) {
        val resources = data.context.resources
        json.hasValue("ifa", advertisingProfile.id)
        json.hasValue("lmt", if (advertisingProfile.isLimitAdTrackingEnabled) 1 else 0)
        json.hasValue("store", appStore)
        json.hasValue("os", "Android")
        json.hasValue("osv", Build.VERSION.RELEASE)
        json.hasValue("make", Build.MANUFACTURER)
        json.hasValue("model", Build.MODEL)
        json.hasValue("language", resources.configuration.locales[0].language)
        json.hasValue("w", resources.displayMetrics.widthPixels)
        json.hasValue("h", resources.displayMetrics.heightPixels)
    }
}
