package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSMutableDictionary;
import com.gallaren.java.foundations.NSString;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Graph API object as a dictionary from field name to value: texts are NSStrings, nested
 * objects FBGraphObjects, lists NSArrays, numbers and booleans their Java values. Requests return
 * their results as one, and a post can send one (FBRequest.requestForPostWithGraphPath).
 */
public class FBGraphObject extends NSMutableDictionary<NSString, Object> {

    public FBGraphObject() {
        super();
    }

    /**
     * The object of the JSON that Graph answered; JSON nulls are left out.
     */
    static FBGraphObject graphObjectWithJSON(JSONObject json) {
        FBGraphObject object = new FBGraphObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = valueOf(json.opt(key));
            if (value != null) {
                object.setObjectForKey(value, new NSString(key));
            }
        }
        return object;
    }

    private static Object valueOf(Object json) {
        if (json instanceof JSONObject) {
            return graphObjectWithJSON((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(valueOf(((JSONArray) json).opt(i)));
            }
            return new NSArray<Object>(list);
        }
        if (json instanceof String) {
            return new NSString((String) json);
        }
        return json == JSONObject.NULL ? null : json;
    }
}
