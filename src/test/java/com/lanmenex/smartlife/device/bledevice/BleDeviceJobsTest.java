/*
 * Drives the Bluetooth add-device flows through real screens under Robolectric, with the Bluetooth
 * adapter, LE scanner and devices shadowed. Helpers place a named device in the next scan and
 * advance the scan's 10 s. pairFromTheHome walks from the home's add-device entry through Wi-Fi
 * entry and the device list to the pairing screen. joinsAndIsNamed finishes a pairing by letting
 * the device join the cloud with the app's token, then naming it and putting it in the Bedroom.
 * Each test signs in with its own phone number and house.
 */
package com.lanmenex.smartlife.device.bledevice;

import static com.lanmenex.smartlife.family.HomeDriver.addDevice;
import static com.lanmenex.smartlife.family.HomeDriver.dialog;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.openHome;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.internal.BleLinkerClientTest;
import com.lanmenex.smartlife.device.client.internal.SmartBleSetupClientTest;
import com.lanmenex.smartlife.device.configuration.ConfigurationActivity;
import com.lanmenex.smartlife.device.configuration.ConfigurationViewModel;
import com.lanmenex.smartlife.device.configuration.SetWifiActivity;
import com.lanmenex.smartlife.device.configuration.ble.BleDeviceListActivity;
import com.lanmenex.smartlife.device.configuration.widget.ConfigurationStepView;
import com.lanmenex.smartlife.device.data.ConfigurationState;
import com.lanmenex.smartlife.device.modify.ModifyActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Bluetooth devices: a local lamp found by the scan is added to the house without the cloud; a
 * product that pairs over Bluetooth (SmartBle, BLE-linker) is picked on the home, the scanned device
 * picked is given the Wi-Fi by the product's setup client, then bound and named.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobsTest {
    @After
    public void closeScreens() {
        // Screens opened by one test are closed so that none of them carry into the next test.
        AppDriver.closeAll();
    }

    /**
     * The lamp's address is also its device id in Room, as the lookup after adding shows.
     */
    private static final String MAC = "C4:7F:51:00:00:03";
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /** Bluetooth on, and a lamp near the phone that the next scan hears. */
    private BluetoothDevice lampNearby() {
        return nearby(MAC, "hi_blelamp01");
    }

    private BluetoothDevice nearby(String mac, String name) {
        // Enabling the adapter is part of placing a device nearby, so the first test's off state
        // ends here.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The result goes to the shadow LE scanner with no scan record, RSSI -50 and timestamp 0,
        // and the next scan started hears it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0L));
        return device;
    }

    /** The scan runs its 10 s, then what it found is listed. */
    private static void scanEnds() {
        // idleFor moves the main looper's clock 10 s ahead, running the scan's delayed stop;
        // idle() then runs what the stop posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idle();
    }

    @Test
    public void lampFoundAfterTurningBluetoothOnIsAddedToTheHouse() {
        MainActivity main = openHome("13900110001", "Lamp Home");
        // With Bluetooth off, the screen asks to turn it on; cancelling leaves the scan state at
        // not found.
        shadowOf(adapter).setEnabled(false);
        BleDeviceActivity ble = open(addDevice(main, "Bluetooth Lamp"), BleDeviceActivity.class);
        View ask = dialog(ble, MessageDialog.class);
        assertEquals(ble.getString(R.string.open_ble), text(ask, R.id.common_tv_dialog_title));
        ask.findViewById(R.id.common_tv_dialog_cancel).performClick();
        idle();
        assertEquals(ble.getString(R.string.device_ble_not_found), text(ble, R.id.tv_scan_state));

        lampNearby();
        click(ble, R.id.btn_scan);
        scanEnds();
        // The row is found by the product name and shows the MAC as its summary; tapping it adds
        // the lamp, finishes the screen and toasts success.
        View lamp = row(ble, "Bluetooth Lamp");
        assertEquals(MAC, text(lamp, android.R.id.summary));
        lamp.performClick();
        until(ble::isFinishing);
        assertEquals(ble.getString(R.string.device_ble_add_success), toast());

        MainActivity home = open(nextStarted(), MainActivity.class);
        // The home lists the lamp under the default device name, and its Room row is typed
        // local_ble with product key blelamp01.
        until(() -> find(home, ble.getString(R.string.device_default_name)) != null);
        DeviceDetail stored = AppDatabase.getInstance(ble).deviceDao().getDeviceById(MAC);
        assertEquals("local_ble", stored.getDeviceType());
        assertEquals("blelamp01", stored.getProductKey());
    }

    @Test
    public void twoLampsOfOneProductBothShowTheProductName() {
        MainActivity main = openHome("13900110003", "Two Lamps Home");
        lampNearby();
        nearby("C4:7F:51:00:00:04", "hi_blelamp01");
        BleDeviceActivity ble = open(addDevice(main, "Bluetooth Lamp"), BleDeviceActivity.class);
        scanEnds();
        // Both rows are looked up by MAC, and both carry the product's name as title rather than
        // the advertised device name.
        assertEquals("Bluetooth Lamp", text(row(ble, MAC), android.R.id.title));
        assertEquals("Bluetooth Lamp", text(row(ble, "C4:7F:51:00:00:04"), android.R.id.title));
    }

    /**
     * The product picked on the home's "add device" gets the Wi-Fi, then the device the scan
     * heard; returns the pairing screen, which hands the device to the product's setup client.
     */
    private static ConfigurationActivity pairFromTheHome(MainActivity main, String product, BluetoothDevice device) {
        // The product name picks the entry; the typed SSID and password are what the curtain
        // module is later checked to have received.
        SetWifiActivity wifi = open(addDevice(main, product), SetWifiActivity.class);
        type(wifi, R.id.et_ssid, "Home-2.4G");
        type(wifi, R.id.et_password, "wifi-pass");
        click(wifi, R.id.btn_next);
        BleDeviceListActivity list = open(nextStarted(), BleDeviceListActivity.class);
        scanEnds();
        row(list, product).performClick();
        Intent pairing = nextStarted();
        // The picked device travels to the pairing screen as the bluetoothDevice extra, and the
        // helper returns only once a GATT connection to that device exists.
        assertEquals(device, pairing.getParcelableExtra("bluetoothDevice"));
        ConfigurationActivity connect = open(pairing, ConfigurationActivity.class);
        until(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        return connect;
    }

    /** The device joined the cloud with its token: it is bound, named and shown on the home. */
    private static void joinsAndIsNamed(ConfigurationActivity pairing, String productKey, String deviceId, String name) {
        // The device joins only after step 1 is running, so the app is already waiting when the
        // join comes; the join uses the pairing token last issued for the product.
        until(() -> ((ConfigurationStepView) pairing.findViewById(R.id.step1)).getState() == ConfigurationState.STATE_RUNNING);
        CloudStore.get().deviceJoined(CloudStore.get().lastPairingToken(productKey), deviceId, "AA:BB:CC:11:00:01", "192.168.1.40");
        until(pairing::isFinishing);
        // After pairing finishes, the modify screen takes the name and then the Bedroom, and the
        // home must show the new name.
        ModifyActivity modify = open(nextStarted(), ModifyActivity.class);
        type(modify, R.id.et_name, name);
        click(modify, R.id.btn_next);
        row(modify, "Bedroom").performClick();
        click(modify, R.id.btn_done);
        MainActivity home = open(nextStarted(), MainActivity.class);
        until(() -> find(home, name) != null);
    }

    @Test
    public void smartBleBulbAddedFromTheHomeIsBoundAndNamed() throws Exception {
        MainActivity main = openHome("13900110002", "Bulb Home");
        BluetoothDevice bulb = nearby("C4:7F:51:00:00:05", "hi_smbulb01");
        ConfigurationActivity pairing = pairFromTheHome(main, "Smart Bulb", bulb);
        // The client reads the phone's Wi-Fi through its view model's application (the factory keeps the first test's).
        Application app = new ViewModelProvider(pairing, ViewModelFactory.getInstance(pairing.getApplication()))
                .get(ConfigurationViewModel.class).getApplication();
        // The view model's application gets a Wi-Fi connection with a set BSSID before the device
        // side of the SmartBle setup connects.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("a4:5e:60:01:02:03");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        SmartBleSetupClientTest.lampConnects(bulb);
        joinsAndIsNamed(pairing, "smbulb01", "dev-ble-1", "Hall Bulb");
    }

    @Test
    public void bleLinkerCurtainAddedFromTheHomeIsBoundAndNamed() {
        MainActivity main = openHome("13900110004", "Curtain Home");
        BluetoothDevice curtain = nearby("C4:7F:51:00:00:06", "hi_lkcurtain01");
        ConfigurationActivity pairing = pairFromTheHome(main, "Curtain Motor", curtain);
        // moduleConnects gives back what the curtain module received; it is checked only after the
        // join and naming finish.
        List<String> received = BleLinkerClientTest.moduleConnects(curtain, "mod-curtain-1@all");
        joinsAndIsNamed(pairing, "lkcurtain01", "mod-curtain-1", "Window Curtain");
        // the module was given the Wi-Fi typed on the Wi-Fi screen
        assertEquals(Arrays.asList("Home-2.4G", "wifi-pass"), received.subList(0, 2));
    }
}
