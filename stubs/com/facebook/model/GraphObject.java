package com.facebook.model;

import org.json.JSONObject;

/**
 * Stands in for the Facebook SDK 3.x GraphObject: a Graph API object over its JSON, typed as one
 * of its sub-interfaces (GraphUser) through Factory.
 */
public interface GraphObject {

    JSONObject getInnerJSONObject();

    final class Factory {

        private Factory() {
        }

        public static GraphObject create(JSONObject json) {
            return new JsonGraphObject(json);
        }

        public static <T extends GraphObject> T create(JSONObject json, Class<T> graphObjectClass) {
            return graphObjectClass.cast(new JsonGraphObject(json));
        }
    }
}
