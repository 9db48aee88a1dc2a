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

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.configuration.ConfigurationActivity;
import com.lanmenex.smartlife.device.configuration.SetWifiActivity;
import com.lanmenex.smartlife.device.configuration.ble.BleDeviceListActivity;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Bluetooth devices: a local lamp found by the scan is added to the house without the cloud; for
 * Bluetooth pairing, the scanned device picked is handed to the pairing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobsTest {
    private static final String MAC = "C4:7F:51:00:00:03";
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /** Bluetooth on, and a lamp near the phone that the next scan hears. */
    private BluetoothDevice lampNearby() {
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice lamp = adapter.getRemoteDevice(MAC);
        shadowOf(lamp).setName("hi_blelamp01");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lamp, null, -50, 0L));
        return lamp;
    }

    /** The scan runs its 10 s, then what it found is listed. */
    private static void scanEnds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idle();
    }

    @Test
    public void lampFoundAfterTurningBluetoothOnIsAddedToTheHouse() {
        MainActivity main = openHome("13900110001", "Lamp Home");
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
        View lamp = row(ble, "Bluetooth Lamp");
        assertEquals(MAC, text(lamp, android.R.id.summary));
        lamp.performClick();
        until(ble::isFinishing);
        assertEquals(ble.getString(R.string.device_ble_add_success), toast());

        MainActivity home = open(nextStarted(), MainActivity.class);
        until(() -> find(home, ble.getString(R.string.device_default_name)) != null);
        DeviceDetail stored = AppDatabase.getInstance(ble).deviceDao().getDeviceById(MAC);
        assertEquals("local_ble", stored.getDeviceType());
        assertEquals("blelamp01", stored.getProductKey());
    }

    @Test
    public void bluetoothPairingHandsTheScannedDevicePickedToThePairingScreen() {
        MainActivity main = openHome("13900110002", "Linker Home");
        ConfigurationParams param = new ConfigurationParams();
        param.setProductKey("blelamp01");
        param.setProductName("Bluetooth Lamp");
        param.setPrototype(Client.TYPE_BLE_LINKER);
        ARouter.getInstance().build("/device/set_wifi").withParcelable("param", param).navigation(main);
        SetWifiActivity wifi = open(nextStarted(), SetWifiActivity.class);
        type(wifi, R.id.et_ssid, "Home-2.4G");
        BluetoothDevice lamp = lampNearby();
        click(wifi, R.id.btn_next);

        BleDeviceListActivity list = open(nextStarted(), BleDeviceListActivity.class);
        scanEnds();
        row(list, "Bluetooth Lamp").performClick();
        Intent pairing = nextStarted();
        assertEquals(ConfigurationActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals(lamp, pairing.getParcelableExtra("bluetoothDevice"));
        ConfigurationParams sent = pairing.getParcelableExtra("param");
        assertEquals(Client.TYPE_BLE_LINKER, sent.getPrototype());
        assertEquals("Home-2.4G", sent.getSsid());
    }
}
