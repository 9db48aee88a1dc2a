// Stand-in for React Native's WritableArray (com.facebook.react:react-android): an array a native
// module hands back to JS.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushInt(int value);
}
