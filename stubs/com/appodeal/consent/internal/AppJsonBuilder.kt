/*
 * Stand-in for the Appodeal consent SDK's AppJsonBuilder (not served as a jar): fills the
 * request's `app` object with the app's package name and version, read through the request's
 * context.
 */
package com.appodeal.consent.internal

import com.appodeal.ads.modules.common.internal.ext.JsonObjectBuilder

class AppJsonBuilder(private val data: ConsentRequestData) : (JsonObjectBuilder) -> Unit {
    override fun invoke(json: JsonObjectBuilder) {
        val context = data.context
        json.hasValue("bundle", context.packageName)
        json.hasValue("ver", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
    }
}
