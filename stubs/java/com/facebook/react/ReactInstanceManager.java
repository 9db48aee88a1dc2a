// Stand-in for React Native's ReactInstanceManager (com.facebook.react:react-android), the engine:
// it loads the JS bundle file, makes the React context with the packages' native modules, and
// passes the host activity's lifecycle, results and back presses on to them. The bundle's JS is
// not run (see ReactApplicationContext for the bridge).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final String mJSBundleFile;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private ReactApplicationContext mReactContext;
    private DefaultHardwareBackBtnHandler mBackBtnHandler;

    private ReactInstanceManager(Builder builder) {
        mApplication = builder.mApplication;
        mJSBundleFile = builder.mJSBundleFile;
        mPackages = builder.mPackages;
        mUseDeveloperSupport = builder.mUseDeveloperSupport;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Loads the bundle and makes the context with every package's modules (on the calling thread
     * here). With developer support the bundle would come from the packager, so no file is needed.
     */
    public void createReactContextInBackground() {
        if (mReactContext != null) {
            return;
        }
        if (!mUseDeveloperSupport && (mJSBundleFile == null || !new File(mJSBundleFile).isFile())) {
            throw new RuntimeException("Unable to load script from file " + mJSBundleFile);
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        for (NativeModule module : modules) {
            context.addNativeModule(module);
            module.initialize();
        }
        mReactContext = context;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mBackBtnHandler = defaultBackButtonImpl;
        if (mReactContext != null) {
            mReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (mReactContext != null) {
            mReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (mReactContext != null) {
            mReactContext.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mReactContext != null) {
            mReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** JS would see the back press first; with no JS running, the host handles it. */
    public void onBackPressed() {
        if (mBackBtnHandler != null) {
            mBackBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        if (mReactContext != null) {
            mReactContext.destroy();
            mReactContext = null;
        }
    }

    public static class Builder {
        private final List<ReactPackage> mPackages = new ArrayList<>();
        private Application mApplication;
        private String mJSBundleFile;
        private boolean mUseDeveloperSupport;

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            mJSBundleFile = jsBundleFile;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            mPackages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            mUseDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
