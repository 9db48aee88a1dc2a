// Stand-in for React Native's DeviceEventManagerModule (com.facebook.react:react-android): only
// its JS-side event emitter, through which native modules send events to JS.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
