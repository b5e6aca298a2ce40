/*
 * Builds the consent request JSON from data.baseJson, then adds app, device and consent objects
 * plus SDK version and version values.
 */
package com.appodeal.consent.internal

import com.appodeal.ads.modules.common.internal.ext.jsonObject
import org.json.JSONObject

internal fun buildConsentJson(data: ConsentRequestData): JSONObject {
    // Starts from the base JSON, so the keys set below are written into the same object that is
    // returned.
    val json = JSONObject(data.baseJson)
    json.jsonObject {
        hasObject("app", jsonObject(AppJsonBuilder(data)))
        hasObject("device", jsonObject(DeviceJsonBuilder(data.advertisingProfile, data, data.appStore)))
        hasObject("consent", data.consent.toJson())
        hasValue("sdk_ver", data.sdkVersion)
        hasValue("ver", data.version)
    }
    return json
}
