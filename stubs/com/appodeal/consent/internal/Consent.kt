/*
 * Stand-in for the Appodeal consent SDK's Consent (not served as a jar): the user's answer, with
 * the privacy zone it was given under, and its JSON form for the request.
 */
package com.appodeal.consent.internal

import org.json.JSONObject

class Consent(val status: String, val zone: String) {
    fun toJson(): JSONObject = JSONObject().put("status", status).put("zone", zone)
}
