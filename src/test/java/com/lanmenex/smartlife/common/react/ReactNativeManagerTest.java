/*
 * Checks how ReactNativeManager opens a device's React Native panel. A tap downloads the plug's
 * bundle and starts ReactNativeActivity with it, and plugin info of an unsaved panel keeps the
 * device and product ids. A panel shipped in the assets at an older version than the cloud's is
 * replaced. openOnce drives one open through the manager's result listener and returns the started
 * panel intent, bundle reads the file that intent names, and appBundlingPanel builds a context
 * whose assets carry a given panel version.
 */
package com.lanmenex.smartlife.common.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    @Test
    public void tappedDeviceDownloadsItsPanelAndOpensIt() throws Exception {
        AppDriver.startApp();
        // As the home screen's device list does on a tap.
        Intent panel = openOnce(ReactNativeManager.with(ApplicationProvider.getApplicationContext()));
        ReactNativeActivity activity = AppDriver.open(panel, ReactNativeActivity.class);

        // The panel's ReactRootView is the first child of the content frame; its module name is
        // the product key, and deviceId travels as an app property.
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("wplug01", root.getJSModuleName());
        assertEquals("dev-1", root.getAppProperties().getString("deviceId"));
        assertTrue(bundle(panel).contains("registerComponent('wplug01'"));
    }

    @Test
    public void pluginInfoOfAPanelNotSavedYetKeepsTheDeviceAndTheProduct() {
        AppDriver.startApp();
        List<PackageInfo> infos = new ArrayList<>();
        // As the device settings screen asks for the plug's panel version.
        ReactNativeManager.getPluginInfo("wplug01", "dev-1").subscribe(infos::add);
        // HomeDriver.until waits for the first answer before its fields are read.
        HomeDriver.until(() -> !infos.isEmpty());
        assertEquals("dev-1", infos.get(0).getDeviceId());
        assertEquals("wplug01", infos.get(0).getProductId());
    }

    @Test
    public void panelBundledOlderThanTheCloudsIsReplacedAndNeverComesBack() throws Exception {
        AppDriver.startApp();
        Context bundled = appBundlingPanel("0.9.0");
        // Threads named "pool-" are counted before the opens, so the growth over all four managers
        // can be bounded.
        long workers = workers();
        // Each home screen makes its own manager. The first open shows the bundled panel, the
        // second fetches the cloud's 1.0.0, the third shows it; the fourth shows what stayed saved.
        String shown = null;
        for (int i = 0; i < 4; i++) {
            shown = bundle(openOnce(ReactNativeManager.with(bundled)));
        }
        // The asset panel's bundle is only "// bundled 0.9.0", which has no registerComponent
        // call, so passing means the last open showed the cloud's bundle and not the bundled one.
        assertTrue(shown, shown.contains("registerComponent('wplug01'"));
        assertTrue("the managers' download threads add up", workers() - workers <= 3);
    }

    /** Opens the plug's panel; returns the panel screen it asks for. */
    private static Intent openOnce(ReactNativeManager manager) throws Exception {
        List<String> results = new ArrayList<>();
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
        HomeDriver.until(() -> results.contains("complete"));
        // The list must be exactly one "complete" with no "error …" entry; the singleton
        // comparison fails on a failure or on a duplicate completion.
        assertEquals(Collections.singletonList("complete"), results);
        Intent panel = AppDriver.nextStarted();
        assertNotNull(panel);
        return panel;
    }

    /** The bundle the panel screen was asked to run. */
    private static String bundle(Intent panel) throws Exception {
        // The panel intent carries the bundle's file path in the jsBundleFile extra; the file is
        // read whole as UTF-8.
        File bundle = new File(panel.getStringExtra("jsBundleFile"));
        return new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8);
    }

    private static long workers() {
        // Counts live threads whose names begin with "pool-", the naming used by the default
        // thread factory of java.util.concurrent.Executors.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    /** The app as a build that ships the plug's panel of that version in its assets. */
    private static Context appBundlingPanel(String version) throws Exception {
        // The panel archive is built in memory: module.json with name wplug01 and the version, and
        // index.android.bundle holding one comment line. For "0.9.0", modules.json then lists
        // productKey wplug01, version 0.9.0 and fileUrl included/wplug01.zip.
        ByteArrayOutputStream panel = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(panel)) {
            zip.putNextEntry(new ZipEntry("module.json"));
            zip.write(("{\"name\":\"wplug01\",\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("index.android.bundle"));
            zip.write(("// bundled " + version).getBytes(StandardCharsets.UTF_8));
        }
        File apk = File.createTempFile("bundled", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/included/modules.json"));
            zip.write(("[{\"productKey\":\"wplug01\",\"version\":\"" + version
                    + "\",\"fileUrl\":\"included/wplug01.zip\"}]").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/included/wplug01.zip"));
            zip.write(panel.toByteArray());
        }
        // A fresh AssetManager is given the temporary archive as its asset path by reflection, and
        // the wrapper hands it out from getAssets. Reads of assets through this context therefore
        // come from that archive, while everything else stays the application's.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return new ContextWrapper(ApplicationProvider.getApplicationContext()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
