// Stand-in for ResultUtils of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served): typed reads
// from the maps that JsonUtils.jsonToMap gives.
package com.worthcloud.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each read gives null when the map is null, the key is missing or the value is of another kind.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** The value as parsed: an Integer for a whole number such as "command". */
    public static Object getFromResult(Map<?, ?> result, String key) {
        return result == null ? null : result.get(key);
    }

    /** The value as text; whole numbers are written without a fraction (1.0 as "1"). */
    public static String getStringFromResult(Map<?, ?> result, String key) {
        Object value = getFromResult(result, key);
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if ((value instanceof Double || value instanceof Float)
                && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())
                && !Double.isInfinite(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A JSON array as a list (the parsed list itself when it is an ArrayList). */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getListFromResult(Map<?, ?> result, String key) {
        Object value = getFromResult(result, key);
        if (value instanceof ArrayList) {
            return (ArrayList<T>) value;
        }
        if (value instanceof List) {
            return new ArrayList<>((List<T>) value);
        }
        return null;
    }

    /** A JSON object as a map: the parsed map itself, so changes to it show in the outer map. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getMapFromResult(Map<?, ?> result, String key) {
        Object value = getFromResult(result, key);
        return value instanceof Map ? (Map<K, V>) value : null;
    }
}
