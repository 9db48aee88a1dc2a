/*
 * Tests the BLE linker client under Robolectric against a simulated module. link() sets up a
 * Client with a domain and token, starts a send, and then lets moduleConnects play the module. The
 * module wraps the phone's GATT callback: it forwards every event and collects each written packet
 * until the settings record is complete. It then records what it was sent and posts its id as a
 * notification on the main looper, which link runs by idling the looper. The tests check what the
 * module got, what the listener heard, and that step messages never carry the Wi-Fi password.
 */
package com.lanmenex.smartlife.device.client.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.DeviceResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleLinkerClientTest {

    @Test
    public void moduleGetsWifiAndCloudAndAnswersItsId() {
        List<String> steps = new ArrayList<>();
        List<String> received = new ArrayList<>();
        // steps and received are filled as side effects; only the failure and success events come
        // back as the return value.
        List<String> events = link("C4:7F:51:00:00:02", "mod-77@all", steps, received);

        // The module gets SSID, then password, then the has-token byte followed by user data. The
        // user data is the configured domain URL with "&token=" and the token appended.
        assertEquals(Arrays.asList("Home", "pass-1234", "1 https://iot.example/bind?region=cn&token=tok-1"), received);
        // The answer "mod-77@all" gives the device id "mod-77", the part before '@'.
        assertEquals(Arrays.asList("success mod-77"), events);
        // the steps told to the listener (and logged) keep the Wi-Fi password masked
        assertFalse(String.valueOf(steps), String.valueOf(steps).contains("pass-1234"));
    }

    @Test
    public void anIdWithAnEmptyDomainFailsTheRun() {
        // An answer whose '@' is followed by nothing must end in onFailed with code -1, and never
        // in success.
        assertEquals(Arrays.asList("-1 bad uuid: mod-78@"),
                link("C4:7F:51:00:00:03", "mod-78@", new ArrayList<>(), new ArrayList<>()));
    }

    /** Links the module at mac, which answers answer; returns the results the listener heard. */
    private static List<String> link(String mac, String answer, List<String> steps, List<String> received) {
        Application app = ApplicationProvider.getApplicationContext();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        List<String> events = new ArrayList<>();
        Client client = Client.with(app).setDomain("cn", "https://iot.example/bind?region=cn");
        ((BleLinkerClient) client.use(Client.TYPE_BLE_LINKER)).setBluetoothDevice(device);
        client.setToken("tok-1");
        client.send("Home", "pass-1234", new Client.Callback() {
            @Override
            public void onStart(String token) {
            }

            @Override
            public void onSuccess(DeviceResultModel result) {
                events.add("success " + result.getDeviceId());
            }

            @Override
            public void onStepNotify(String msg) {
                steps.add(msg);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                events.add(errorCode + " " + msg);
            }
        });

        List<String> sent = moduleConnects(device, answer);
        // Idling for two seconds runs the id notification that onCharacteristicWrite posted, plus
        // any client work delayed within that window. received is only filled once that has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        received.addAll(sent);
        return events;
    }

    /**
     * The module takes the phone's connection: one service that takes writes and notifies; it
     * answers its id once the settings it was sent are complete. Returns what it was sent.
     */
    public static List<String> moduleConnects(BluetoothDevice device, String answer) {
        // This is the first GATT opened on the device, which the client created during send. If
        // the client has not connected yet, get(0) throws.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The UUIDs are random. The module offers just one primary service with one notify and one
        // write characteristic.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowOf(gatt).addDiscoverableService(service);
        // Without this, Robolectric's GATT refuses the client's request to enable notifications on
        // this characteristic.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        BluetoothGattCallback phone = shadowOf(gatt).getGattCallback();
        ByteArrayOutputStream settings = new ByteArrayOutputStream();
        List<String> received = new ArrayList<>();
        // The callback is swapped after the client registered its own, which is kept as phone.
        // That way each write is seen here first and then handed on.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] packet = c.getValue();
                settings.write(packet, 0, packet.length);
                phone.onCharacteristicWrite(g, c, status);
                // [has token, length, SSID, length, password, length low, length high, user data]
                byte[] s = settings.toByteArray();
                // user is the index of the two-byte user-data length. With "Home" (4 bytes) and
                // "pass-1234" (9 bytes), user = 3 + 4 + 9 = 16, and the user data starts at 18.
                int user = 3 + s[1] + s[2 + s[1]];
                // length > user + 1 makes sure both length bytes have arrived before they are
                // read. The answer goes out only when the bytes so far exactly equal the header
                // plus the stated length. In the first test that is 18 + 46 = 64.
                if (s.length > user + 1 && s.length == user + 2 + ((s[user] & 0xFF) | (s[user + 1] & 0xFF) << 8)) {
                    received.add(new String(s, 2, s[1], StandardCharsets.UTF_8));
                    received.add(new String(s, 3 + s[1], s[2 + s[1]], StandardCharsets.UTF_8));
                    // s[0] is printed as a number, so a record sent with a token reads "1 …".
                    received.add(s[0] + " " + new String(s, user + 2, s.length - user - 2, StandardCharsets.UTF_8));
                    // The answer is posted instead of called directly, so it reaches the client
                    // after this write callback has returned, as its own main-looper task.
                    new Handler(Looper.getMainLooper()).post(() ->
                            phone.onCharacteristicChanged(g, notify, answer.getBytes(StandardCharsets.UTF_8)));
                }
            }
        });

        // Connecting triggers the swapped callback's onConnectionStateChange. The returned list is
        // still empty at this point.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return received;
    }
}
