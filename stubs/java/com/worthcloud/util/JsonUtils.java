// Stand-in for JsonUtils of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served): JSON text to
// plain Java maps and lists and back, on the framework's org.json.
package com.worthcloud.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Objects become HashMaps, arrays ArrayLists, whole numbers Integer (Long when they do not fit),
 * other numbers Double, and JSON null becomes null.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static HashMap<String, Object> jsonToMap(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("No JSON text");
        }
        return toMap(new JSONObject(json));
    }

    /**
     * Writes maps, collections, arrays, strings, numbers and booleans as JSON text. Whole doubles
     * are written without a fraction (1.0 as 1).
     */
    public static String toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? "null" : wrapped.toString();
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }

    private static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(toJava(array.get(i)));
        }
        return list;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Long && (Long) value >= Integer.MIN_VALUE && (Long) value <= Integer.MAX_VALUE) {
            return ((Long) value).intValue();
        }
        return value;
    }
}
