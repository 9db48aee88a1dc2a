/*
 * Hosts a React Native screen. onCreate fills the fields from the launch extras, builds a
 * ReactInstanceManager for the bundle file with the app's bridge package, and starts the named
 * module in a root view that becomes the content. Resume, pause, destroy, activity results and
 * back presses are all passed to that manager. Back reaches the activity only when the manager
 * calls invokeDefaultOnBackPressed.
 */
package com.lanmenex.smartlife.rn.react;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Device panel ("/hybrid/rn"): runs the React Native bundle {@code jsBundleFile} as the
 * application {@code moduleName} with {@code jsProperties} (deviceId, productKey, virtual, lang) as
 * its initial properties, beside the app's native modules ({@link BridgePackage}).
 * {@code useDebug} takes the bundle from the development server instead.
 */
public class ReactNativeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    @Autowired
    String moduleName;
    @Autowired
    String jsBundleFile;
    @Autowired
    Bundle jsProperties;
    @Autowired
    boolean useDebug;

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the builder below, which reads jsBundleFile, useDebug, moduleName and
        // jsProperties from these fields.
        ARouter.getInstance().inject(this);
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSBundleFile(jsBundleFile)
                .addPackage(new BridgePackage())
                .setUseDeveloperSupport(useDebug)
                .build();
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, jsProperties);
        setContentView(mReactRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing this as the back handler lets React call invokeDefaultOnBackPressed later.
        mReactInstanceManager.onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is built per activity, so it is notified of host destruction and then
        // destroyed outright.
        mReactInstanceManager.onHostDestroy(this);
        mReactInstanceManager.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; React decides and falls back through
        // invokeDefaultOnBackPressed.
        mReactInstanceManager.onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
