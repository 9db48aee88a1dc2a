// Stand-in for React Native's DefaultHardwareBackBtnHandler (com.facebook.react:react-android): the
// host activity's own back handling, for a back press JS leaves alone.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
