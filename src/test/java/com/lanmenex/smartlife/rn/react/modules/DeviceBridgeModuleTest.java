package com.lanmenex.smartlife.rn.react.modules;

import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.lanmenex.smartlife.common.react.PackageInfo;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.rn.react.ReactNativeActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.WCloudHouseManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeModuleTest {

    @Test
    public void panelSwitchesThePlugInTheCloud() throws Exception {
        LoginActivity login = startAtLogin();
        register(login, "13900009101", "abc123");
        logIn(login, "13900009101", "abc123");
        bindPlug(call((WCloudHttpCallback<ArgHouseInfo> cb) ->
                WCloudHouseManager.initialize().createNewHouse("Panel Home", "", cb)).getHouseId(), "plug-9101");

        // The plug's panel opens as a tap on it opens it.
        ReactNativeManager.with(ApplicationProvider.getApplicationContext()).open(new PackageInfo("plug-9101", "wplug01"), false);
        Intent panel = null;
        for (int i = 0; i < 50 && panel == null; i++) {
            Thread.sleep(20);
            panel = AppDriver.nextStarted();
        }
        assertNotNull("no panel opened", panel);
        ReactNativeActivity activity = AppDriver.open(panel, ReactNativeActivity.class);
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ReactApplicationContext bridge = root.getReactInstanceManager().getCurrentReactContext();

        AtomicReference<Object> answer = new AtomicReference<>();
        bridge.invoke("DeviceBridgeModule", "controlDevice", "plug-9101", "{\"power_switch\":1}", new Promise() {
            @Override
            public void resolve(Object value) {
                answer.set(value);
            }

            @Override
            public void reject(String code, String message) {
                answer.set(code + " " + message);
            }
        });
        idle();

        assertEquals(200, ((WritableMap) answer.get()).getInt("code"));
        assertEquals(1.0, CloudStore.get().deviceStatus("plug-9101").get("power_switch"));
    }

    /** A plug joins the cloud with a pairing token and is bound into the house. */
    private static void bindPlug(int houseId, String deviceId) {
        WCloudDeviceRegistration registration = new WCloudDeviceRegistration();
        WCloudParingToken token = call((WCloudHttpCallback<WCloudParingToken> cb) ->
                registration.fetchDeviceParingToken("wplug01", "1", null, cb));
        CloudStore.get().deviceJoined(token.getToken(), deviceId, "AA:BB:CC:00:91:01", "192.168.1.91");
        WCloudCreateDevice device = new WCloudCreateDevice();
        device.setToken(token.getToken());
        device.setDevice_id(deviceId);
        device.setHouse_id(houseId);
        device.setName("Desk Lamp");
        call((WCloudHttpCallback<WCloudDevice> cb) -> registration.bindDevice(device, cb));
    }

    private static <T> T call(Consumer<WCloudHttpCallback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                result.set(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError e) {
                throw new AssertionError(e.getErrorMsg());
            }
        });
        CloudStore.get().awaitIdle();
        return result.get();
    }
}
