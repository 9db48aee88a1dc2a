// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react:react-android): base
// of a native module, which reaches the host through its React context.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }

    /** Values JS reads as the module's constants; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
