package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the proxies the Facebook SDK 3.x GraphObject.Factory makes: each getter reads the
 * JSON field of its snake-case name (null when absent) and each setter writes it.
 */
final class JsonGraphObject implements GraphUser {

    private final JSONObject json;

    /**
     * Every object made here is typed as GraphUser whatever fields it holds, while the SDK's
     * Factory builds a proxy for the interface asked for.
     */
    JsonGraphObject(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    @Override
    public JSONObject getInnerJSONObject() {
        return json;
    }

    private String get(String key) {
        return json.has(key) ? json.optString(key) : null;
    }

    private void set(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getId() { return get("id"); }
    public String getName() { return get("name"); }
    public void setName(String name) { set("name", name); }
    public String getFirstName() { return get("first_name"); }
    public void setFirstName(String firstName) { set("first_name", firstName); }
    public String getMiddleName() { return get("middle_name"); }
    public void setMiddleName(String middleName) { set("middle_name", middleName); }
    public String getLastName() { return get("last_name"); }
    public void setLastName(String lastName) { set("last_name", lastName); }
    public String getLink() { return get("link"); }
    public void setLink(String link) { set("link", link); }
    public String getUsername() { return get("username"); }
    public void setUsername(String username) { set("username", username); }
    public String getBirthday() { return get("birthday"); }
    public void setBirthday(String birthday) { set("birthday", birthday); }
}
