/*
 * Exposes navigation actions to React Native JavaScript. PushPage builds an ARouter postcard for a
 * route, copies the boolean, number and string entries of a parameter map onto it and navigates.
 * BackPage finishes the current activity on the UI thread. BackRootPage posts an empty task.
 * JavaScript finds the module under the name returned by getName.
 */
package com.lanmenex.smartlife.rn.react.modules;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

/**
 * 路由跳转
 */
public class NavigationBridgeModule extends ReactContextBaseJavaModule {
    public NavigationBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void PushPage(String route, ReadableMap params) {
        // Only Boolean, Number and String entries are copied, and the switch skips null, map and
        // array entries. Numbers are read with getInt and passed with withInt, so a fractional
        // value such as 2.5 does not reach the target page as 2.5.
        ReadableMapKeySetIterator iterator = params.keySetIterator();
        Postcard postCard = ARouter.getInstance().build(route);

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = params.getType(key);
            switch (readableType) {
                case Boolean:
                    postCard.withBoolean(key, params.getBoolean(key));
                    break;
                case Number:
                    postCard.withInt(key, params.getInt(key));
                    break;
                case String:
                    postCard.withString(key, params.getString(key));
                    break;
            }
        }
        postCard.navigation();
    }

    @ReactMethod
    public void BackPage(ReadableMap params) {
        // getCurrentActivity is null when no activity is attached, and the call then does nothing.
        // React methods run off the main thread, so finish is posted to the activity's UI thread.
        Activity reactActivity = this.getCurrentActivity();
        if (reactActivity != null) {
            reactActivity.runOnUiThread(reactActivity::finish);
        }
    }

    @ReactMethod
    public void BackRootPage(ReadableMap params) {
        Activity reactActivity = this.getCurrentActivity();
        if (reactActivity != null) {
            // Currently posts an empty task to the UI thread.
            reactActivity.runOnUiThread(() -> {
            });
        }
    }

    @Override
    public String getName() {
        // JavaScript looks this module up in NativeModules by this exact string.
        return "NavigationBridgeModule";
    }

}
