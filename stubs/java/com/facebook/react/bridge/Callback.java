// Stand-in for React Native's Callback (com.facebook.react:react-android): a JS function handed to
// a native module method.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
