// Stand-in for React Native's LifecycleEventListener (com.facebook.react:react-android): the host
// activity's resume, pause and destroy, as native modules hear them.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
