/*
 * Hands React Native the two native modules that a panel's JavaScript can call, one for devices
 * and one for navigation, each built on the React context it is given.
 */
package com.lanmenex.smartlife.rn.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanmenex.smartlife.rn.react.modules.DeviceBridgeModule;
import com.lanmenex.smartlife.rn.react.modules.NavigationBridgeModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's native modules a device panel calls from JS.
 */
public class BridgePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module instances are made on every call.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DeviceBridgeModule(reactContext));
        modules.add(new NavigationBridgeModule(reactContext));
        return modules;
    }
}
