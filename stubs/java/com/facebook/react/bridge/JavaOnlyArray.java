// Stand-in for React Native's JavaOnlyArray (com.facebook.react:react-android): the bridge array as
// a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Is itself an ArrayList, exposing every list method; React Native's JavaOnlyArray keeps its
 * values in a private backing list.
 */
public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {

    public JavaOnlyArray() {
    }

    public JavaOnlyArray(Collection<?> values) {
        super(values);
    }

    @Override
    public int getInt(int index) {
        return ((Number) get(index)).intValue();
    }

    @Override
    public void pushInt(int value) {
        add(value);
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof Map) {
            return ReadableType.Map;
        } else if (value instanceof List) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("not a bridge value: " + value.getClass());
    }
}
