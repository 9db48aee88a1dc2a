package com.lanmenex.smartlife.common.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactRootView;
import com.lanmenex.smartlife.family.HomeDriver;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.rn.react.ReactNativeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    @Test
    public void tappedDeviceDownloadsItsPanelAndOpensIt() throws Exception {
        AppDriver.startApp();
        List<String> results = new ArrayList<>();
        // As the home screen's device list does on a tap.
        ReactNativeManager manager = ReactNativeManager.with(ApplicationProvider.getApplicationContext());
        manager.setResultListener(new ReactNativeManager.SimpleResultListener() {
            @Override
            public void onProgress(long total, long current, int percent) {
            }

            @Override
            public void onError(int code, String message) {
                results.add("error " + message);
            }

            @Override
            public void onComplete() {
                results.add("complete");
            }
        });
        manager.open(new PackageInfo("dev-1", "wplug01"), false);

        // The task runs on the manager's own threads: wait for the screen it asks for.
        Intent panel = null;
        for (int i = 0; i < 50 && panel == null; i++) {
            Thread.sleep(20);
            panel = AppDriver.nextStarted();
        }
        assertNotNull("no panel opened " + results, panel);
        ReactNativeActivity activity = AppDriver.open(panel, ReactNativeActivity.class);

        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("wplug01", root.getJSModuleName());
        assertEquals("dev-1", root.getAppProperties().getString("deviceId"));
        File bundle = new File(panel.getStringExtra("jsBundleFile"));
        assertTrue(new String(Files.readAllBytes(bundle.toPath())).contains("registerComponent('wplug01'"));
        assertEquals(Collections.singletonList("complete"), results);
    }

    @Test
    public void pluginInfoOfAPanelNotSavedYetKeepsTheDeviceAndTheProduct() {
        AppDriver.startApp();
        List<PackageInfo> infos = new ArrayList<>();
        // As the device settings screen asks for the plug's panel version.
        ReactNativeManager.getPluginInfo("wplug01", "dev-1").subscribe(infos::add);
        HomeDriver.until(() -> !infos.isEmpty());
        assertEquals("dev-1", infos.get(0).getDeviceId());
        assertEquals("wplug01", infos.get(0).getProductId());
    }
}
