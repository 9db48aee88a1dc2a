// Stand-in for React Native's ReadableMap (com.facebook.react:react-android): a JS object handed
// to a native module.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean getBoolean(String name);

    int getInt(String name);

    String getString(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
