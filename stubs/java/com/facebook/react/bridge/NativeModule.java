// Stand-in for React Native's NativeModule (com.facebook.react:react-android): a native module the
// bridge offers JS under its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
