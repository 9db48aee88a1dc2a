/*
 * Calls DeviceBridgeModule the way a React Native panel does, through the panel's
 * ReactApplicationContext, with a recording Promise appended as the last argument. Each test first
 * puts an account, a house and a plug into CloudStore, either through SDK callbacks awaited by
 * call or through HomeDriver. It then opens the plug's ReactNativeActivity and takes the bridge
 * from its root view. The checks read what the promise received and the device state that
 * CloudStore holds, covering cloud control, topic messages, device fetches and the Bluetooth
 * connection.
 */
package com.lanmenex.smartlife.rn.react.modules;

import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.lanmenex.smartlife.common.react.PackageInfo;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.family.HomeDriver;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeModuleTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /** Opens the panel the app asked for (its task runs on the manager's threads); returns its bridge. */
    private ReactApplicationContext openPanel() throws InterruptedException {
        Intent intent = null;
        // Polls up to 50 times with a 20 ms sleep, about one second in all, because the panel's
        // start intent comes from the manager's own threads rather than the test thread.
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(20);
            intent = AppDriver.nextStarted();
        }
        assertNotNull("no panel opened", intent);
        ReactNativeActivity panel = AppDriver.open(intent, ReactNativeActivity.class);
        // The panel's React root is the first child of the content view, and its instance manager
        // holds the live context whose modules the tests call.
        ReactRootView root = (ReactRootView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        return root.getReactInstanceManager().getCurrentReactContext();
    }

    /** What the bridge method answers the panel. */
    private static Object invoke(ReactApplicationContext bridge, String method, Object... args) {
        AtomicReference<Object> answer = ask(bridge, method, args);
        // Waits until either promise callback has stored an answer, so a rejection also ends the
        // wait, as its code and message text.
        HomeDriver.until(() -> answer.get() != null);
        return answer.get();
    }

    /** Where the bridge method's answer to the panel will be, when it comes. */
    private static AtomicReference<Object> ask(ReactApplicationContext bridge, String method, Object... args) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Copies the arguments into an array one slot longer and puts the Promise in the last
        // slot, so a bridge method whose final parameter is the promise receives it; two arguments
        // give a three-entry array.
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = new Promise() {
            @Override
            public void resolve(Object value) {
                answer.set(value);
            }

            @Override
            public void reject(String code, String message) {
                // A rejection is stored as the code and the message joined by a space, so callers
                // can compare it as text.
                answer.set(code + " " + message);
            }
        };
        // Calls the module by its registered name through the React context, as the panel's
        // JavaScript would.
        bridge.invoke("DeviceBridgeModule", method, withPromise);
        // Lets posted work run before returning; the answer can still arrive later, which is why
        // invoke keeps waiting on the reference.
        idle();
        return answer;
    }

    @Test
    public void panelSwitchesThePlugInTheCloud() throws Exception {
        LoginActivity login = startAtLogin();
        register(login, "13900009101", "abc123");
        logIn(login, "13900009101", "abc123");
        // The house is created directly through the SDK and its id goes to bindPlug, so the plug
        // exists in the cloud before any panel opens.
        bindPlug(call((WCloudHttpCallback<ArgHouseInfo> cb) ->
                WCloudHouseManager.initialize().createNewHouse("Panel Home", "", cb)).getHouseId(), "plug-9101");

        // The plug's panel opens as a tap on it opens it.
        ReactNativeManager.with(ApplicationProvider.getApplicationContext()).open(new PackageInfo("plug-9101", "wplug01"), false);
        // controlDevice takes the device id and a JSON object of properties; here it asks for
        // power_switch set to 1.
        Object answer = invoke(openPanel(), "controlDevice", "plug-9101", "{\"power_switch\":1}");

        assertEquals(200, ((WritableMap) answer).getInt("code"));
        // The stored value equals the Double 1.0, so the property is kept as a double rather than
        // an integer.
        assertEquals(1.0, CloudStore.get().deviceStatus("plug-9101").get("power_switch"));
    }

    /** A new house with the plug "Desk Lamp" in its first room; returns its id. */
    private static int houseWithPlug(String deviceId) {
        int houseId = HomeDriver.house("Panel Home");
        // Binds into the first room of the house, so the house must already have at least one room
        // when this runs.
        HomeDriver.bindPlug(houseId, HomeDriver.rooms(houseId).get(0).getId(), deviceId, "Desk Lamp");
        return houseId;
    }

    /** Opens the home and taps the row of that name; returns the bridge of the panel it opens. */
    private ReactApplicationContext tapOnTheHome(Intent home, String name) throws InterruptedException {
        MainActivity main = AppDriver.open(home, MainActivity.class);
        HomeDriver.until(() -> HomeDriver.find(main, name) != null);
        // The home lists the plug under its name; clicking that row opens its panel, as a user's
        // tap would.
        HomeDriver.row(main, name).performClick();
        return openPanel();
    }

    /** The app's own 300013 message (data an object) switching the device on. */
    private static String switchOn(String deviceId) {
        // The data is a map rather than a string, and Gson turns the whole message into the JSON
        // text the panel passes to sendTopicMessage.
        DeviceTopicMessage<Object> message = new DeviceTopicMessage<>(300013, deviceId);
        message.setData(Collections.singletonMap("power_switch", 1));
        return GsonUtils.toJson(message);
    }

    @Test
    public void panelSendsTheAppsOwnSetMessageOverMqtt() throws Exception {
        Intent home = HomeDriver.signIn("13900009102");
        houseWithPlug("plug-9102");
        ReactApplicationContext bridge = tapOnTheHome(home, "Desk Lamp");

        // This method answers with JSON text rather than a map, so the whole string is compared.
        assertEquals("{\"code\":200,\"data\":true}", invoke(bridge, "sendTopicMessage", switchOn("plug-9102")));
        // The status change arrives after the send returns, so the test waits for it instead of
        // asserting at once.
        HomeDriver.until(() -> Double.valueOf(1).equals(CloudStore.get().deviceStatus("plug-9102").get("power_switch")));
    }

    @Test
    public void panelFetchingAnotherDeviceGetsThatDevice() throws Exception {
        Intent home = HomeDriver.signIn("13900009103");
        int houseId = houseWithPlug("plug-9103");
        HomeDriver.bindPlug(houseId, HomeDriver.rooms(houseId).get(0).getId(), "plug-9104", "Desk Fan");
        ReactApplicationContext bridge = tapOnTheHome(home, "Desk Lamp");

        // The panel belongs to the lamp, yet fetchDevice returns the record of whichever id it is
        // given; each answer is JSON text that contains the quoted id.
        assertTrue(((String) invoke(bridge, "fetchDevice", "plug-9103")).contains("\"plug-9103\""));
        assertTrue(((String) invoke(bridge, "fetchDevice", "plug-9104")).contains("\"plug-9104\""));
    }

    @Test
    public void panelHearsWhetherItsBluetoothDeviceIsConnected() throws Exception {
        Intent home = HomeDriver.signIn("13900009105");
        houseWithPlug("plug-9105");
        ReactApplicationContext bridge = tapOnTheHome(home, "Desk Lamp");
        UUID serviceId = UUID.randomUUID(), notifyId = UUID.randomUUID();
        // Nothing to connect to before the panel has its device.
        assertEquals(400, ((WritableMap) invoke(bridge, "connectBleDevice", "plug-9105", "", serviceId.toString(), notifyId.toString())).getInt("code"));
        invoke(bridge, "fetchDevice", "plug-9105");
        // ask returns at once, because the connect answer comes only after the radio set up below
        // responds.
        AtomicReference<Object> connected = ask(bridge, "connectBleDevice", "plug-9105", "", serviceId.toString(), notifyId.toString());
        // The plug's radio (its MAC as the cloud knows it) answers with the service the panel asked for.
        BluetoothDevice radio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:01");
        // The module's connect attempt opened a GATT client on this device, and the shadow exposes
        // it so the test can script the remote side.
        BluetoothGatt gatt = shadowOf(radio).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(serviceId, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyId,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        // The service found on discovery carries a notify characteristic under the UUIDs the panel
        // passed, and notifications on it are allowed.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Only after the connection is reported successful can the pending connect answer arrive,
        // so the test waits on it next.
        shadowOf(radio).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        HomeDriver.until(() -> connected.get() != null);
        assertEquals(200, ((WritableMap) connected.get()).getInt("code"));

        invoke(bridge, "disconnectBleDevice", "plug-9105");
        // Once disconnected, the connection check answers with code 400, the same code as before
        // the connection.
        assertEquals(400, ((WritableMap) invoke(bridge, "bleDeviceIsConnected", "plug-9105")).getInt("code"));
    }

    /** A plug joins the cloud with a pairing token and is bound into the house. */
    private static void bindPlug(int houseId, String deviceId) {
        // Follows the pairing order: fetch a token for the product, have the cloud record the
        // device as joined with that token, then bind with the same token into the house.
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

    /**
     * Runs one SDK request with a callback that stores its result, then waits for CloudStore to go
     * idle before reading it back; a failure callback throws AssertionError with the error
     * message.
     */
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
