// Stand-in for React Native's WritableMap (com.facebook.react:react-android): a map a native module
// hands back to JS.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putInt(String key, int value);

    void putString(String key, String value);
}
