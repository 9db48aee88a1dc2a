// Stand-in for React Native's JavaOnlyMap (com.facebook.react:react-android): the bridge map as a
// plain Java map (JS numbers are doubles; ints are read from any Number).
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Is itself a LinkedHashMap, keeping insertion order and exposing every map method; React Native's
 * JavaOnlyMap wraps a private backing map.
 */
public class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {

    public JavaOnlyMap() {
    }

    public JavaOnlyMap(Map<String, ?> values) {
        super(values);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return JavaOnlyArray.typeOf(get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
