/*
 * Checks that building the consent request JSON keeps every top-level field of a caller-supplied
 * base JSON string and adds the app, device, consent, sdk_ver and ver entries beside them. It runs
 * under Robolectric, so a real application Context supplies the package name that becomes
 * app.bundle.
 */
package com.appodeal.consent.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentJsonTest {

    @Test
    public void requestJsonKeepsTheBaseFieldsAndAddsTheRequestData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Consent consent = new Consent("PERSONALIZED", "GDPR");
        // The base string contributes "a" and "key". The advertising profile, store, consent, SDK
        // version and version arguments each fill one of the added entries checked below.
        ConsentRequestData data = new ConsentRequestData(context, "{\"a\":1,\"key\":\"app-key\"}",
                new AdvertisingProfile("ifa-42", true), "google_play", consent, "3.4.0", "2");

        JSONObject json = ConsentJsonKt.buildConsentJson(data);

        Set<String> keys = new TreeSet<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) keys.add(it.next());
        // Set equality ignores order, so the assertion only checks that there are exactly these
        // seven keys and no others.
        assertEquals(Set.of("a", "key", "app", "device", "consent", "sdk_ver", "ver"), keys);
        assertEquals(1, json.getInt("a"));
        assertEquals("app-key", json.getString("key"));
        assertEquals(context.getPackageName(), json.getJSONObject("app").getString("bundle"));
        JSONObject device = json.getJSONObject("device");
        assertEquals("ifa-42", device.getString("ifa"));
        // The true flag given to AdvertisingProfile must come out as the number 1, because getInt
        // would throw on a JSON boolean.
        assertEquals(1, device.getInt("lmt"));
        assertEquals("google_play", device.getString("store"));
        // Comparing serialized strings requires the nested object to match consent.toJson()
        // exactly, including its key order.
        assertEquals(consent.toJson().toString(), json.getJSONObject("consent").toString());
        assertEquals("3.4.0", json.getString("sdk_ver"));
        assertEquals("2", json.getString("ver"));
    }
}
