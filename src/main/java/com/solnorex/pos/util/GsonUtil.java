package com.solnorex.pos.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson shortcuts shared by the whole app. Malformed JSON makes the parsing methods throw
 * Gson's JsonSyntaxException.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /** Serializes an object to JSON; null gives "null". */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** Parses JSON into an object of class cls; null or empty input gives null. */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        if (gsonString == null) {
            return null;
        }
        return gson.fromJson(gsonString, cls);
    }

    /**
     * Parses a JSON array into a list of cls. Null, empty or "null" input gives null.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return gson.fromJson(json, type);
    }

    /**
     * Parses a JSON object into a map keyed by its member names. Values keep Gson's natural
     * types (String, Double, Boolean, nested Map or List), so T must match what the JSON holds,
     * e.g. String for an object of string members. Null, empty or "null" input gives an empty
     * map, so lookups on the result never hit a null map.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, Object> map = null;
        if (gsonString != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        return (Map<String, T>) (Map<String, ?>) map;
    }
}
