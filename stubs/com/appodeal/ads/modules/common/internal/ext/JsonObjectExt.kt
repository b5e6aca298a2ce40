/*
 * Stand-in for the Appodeal ad SDK's JSON helpers (com.appodeal.ads.modules.common.internal.ext,
 * not served as a jar): the `jsonObject { ... }` builder and the `hasObject`/`hasValue` calls
 * made inside it. A field whose value is null is left out.
 */
package com.appodeal.ads.modules.common.internal.ext

import org.json.JSONObject

/** Puts the named fields into [json]. */
class JsonObjectBuilder(val json: JSONObject) {
    fun hasObject(key: String, value: JSONObject?) {
        if (value != null) json.put(key, value)
    }

    fun hasValue(key: String, value: Any?) {
        if (value != null) json.put(key, value)
    }
}

/** Adds the fields that [block] names to this object and returns it. */
fun JSONObject.jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject =
    apply { JsonObjectBuilder(this).block() }

/** A new object holding the fields that [block] names. */
fun jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject = JSONObject().jsonObject(block)
