// Stand-in for React Native's ReadableArray (com.facebook.react:react-android): a JS array handed
// to a native module.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    int getInt(int index);
}
