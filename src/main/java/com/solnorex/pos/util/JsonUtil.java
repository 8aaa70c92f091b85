package com.solnorex.pos.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single members out of JSON object text.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Returns the member key of the JSON object in json as text: strings as they are, numbers
     * and booleans in their JSON form ("0", "true"), nested objects and arrays as JSON text, and
     * a JSON null as "null". Returns "" when json is null, not a JSON object, or has no such key.
     */
    public static String getjsonitem(String json, String key) {
        if (json == null || key == null) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            if (!object.has(key)) {
                return "";
            }
            Object value = object.get(key);
            return value == JSONObject.NULL ? "null" : String.valueOf(value);
        } catch (JSONException e) {
            return "";
        }
    }
}
