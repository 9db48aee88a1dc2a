/*
 * Runs the app's device-pairing screens end to end under Robolectric. throughGuideAndWifi takes a
 * product from the home's "add device" through its guide and the Wi-Fi form. joins then plays the
 * device by joining the cloud store with the token last issued for its product key, and the test
 * watches which screen comes next. One test has a plug paired, named and put in a room. Another
 * has a camera that reads the Wi-Fi and token from a QR code. A third uses a device already bound
 * in another home, which fails at the bind. Screens left open by a test are closed after it.
 */
package com.lanmenex.smartlife.device.configuration;

import static com.lanmenex.smartlife.family.HomeDriver.addDevice;
import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.openHome;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.configuration.qr.CameraConnectGuideActivity;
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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adding a cloud device from the home: the product's guide, the Wi-Fi, then pairing waits until
 * the device joins the cloud with the token it was given and binds it; the new device is named
 * and put in a room.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingJobsTest {
    /**
     * Runs after each test, so activities from one test are not still open when the next one
     * starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    private static final String SSID = "Home-2.4G";
    private static final String PASSWORD = "wifi-pass";

    /** Picks the product on the home's "add device", reads its guide and gives the Wi-Fi; returns the screen asked for next. */
    private static Intent throughGuideAndWifi(MainActivity main, String product) {
        GuideActivity guide = open(addDevice(main, product), GuideActivity.class);
        click(guide, R.id.btn_next);
        SetWifiActivity wifi = open(nextStarted(), SetWifiActivity.class);
        type(wifi, R.id.et_ssid, SSID);
        type(wifi, R.id.et_password, PASSWORD);
        click(wifi, R.id.btn_next);
        return nextStarted();
    }

    private static int step(Activity pairing, int id) {
        return ((ConfigurationStepView) pairing.findViewById(id)).getState();
    }

    /** The device got the token and joins the cloud with it. */
    private static void joins(String productKey, String deviceId) {
        // Uses the most recent token handed out for this product key, so the join matches the
        // pairing the test started. The MAC and IP are fixed values.
        CloudStore.get().deviceJoined(CloudStore.get().lastPairingToken(productKey), deviceId, "AA:BB:CC:10:00:01", "192.168.1.30");
    }

    @Test
    public void plugAddedFromTheHomeIsBoundThenNamedAndPutInARoom() {
        MainActivity main = openHome("13900100001", "Pair Home");
        ConfigurationActivity pairing = open(throughGuideAndWifi(main, "Smart Plug"), ConfigurationActivity.class);
        // Wait until the first step is running before the device joins, so the join lands while
        // pairing is waiting for it.
        until(() -> step(pairing, R.id.step1) == ConfigurationState.STATE_RUNNING);

        joins("wplug01", "plug-100001");
        until(pairing::isFinishing);
        assertEquals(ConfigurationState.STATE_DONE, step(pairing, R.id.step1));
        assertEquals(ConfigurationState.STATE_DONE, step(pairing, R.id.step2));
        Intent next = nextStarted();
        // Once the bind is done, pairing opens the next screen and passes the new device id as the
        // "deviceId" extra.
        assertEquals("plug-100001", next.getStringExtra("deviceId"));

        ModifyActivity modify = open(next, ModifyActivity.class);
        assertEquals("Smart Plug", text(modify, R.id.et_name));
        // A name of only a space is rejected with the common_input_20_hint toast and the flow does
        // not move on. The next lines then enter a valid name.
        type(modify, R.id.et_name, " ");
        click(modify, R.id.btn_next);
        assertEquals(modify.getString(R.string.common_input_20_hint), toast());
        type(modify, R.id.et_name, "Kitchen Plug");
        click(modify, R.id.btn_next);
        row(modify, "Bedroom").performClick();
        click(modify, R.id.btn_done);

        MainActivity home = open(nextStarted(), MainActivity.class);
        until(() -> find(home, "Kitchen Plug") != null);
        // On the home, the new device's row shows its room as the summary text.
        assertEquals("Bedroom", text(row(home, "Kitchen Plug"), android.R.id.summary));
    }

    @Test
    public void cameraReadsWifiAndTokenFromTheQrCodeAndIsBound() throws Exception {
        MainActivity main = openHome("13900100002", "Camera Home");
        CameraConnectGuideActivity qr = open(throughGuideAndWifi(main, "Smart Camera"), CameraConnectGuideActivity.class);
        // Wait until the next button is enabled before reading the QR image from the view.
        until(() -> qr.findViewById(R.id.btn_next).isEnabled());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing decodes the bitmap's ARGB pixels into the code's text.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("ssid", SSID);
        expected.put("password", PASSWORD);
        expected.put("token", CloudStore.get().lastPairingToken("ipcam01"));
        // Gson parses the text into a map. Map equality ignores order, so only the keys and string
        // values must match.
        assertEquals(expected, new Gson().fromJson(read, Map.class));

        // the camera beeps: it has joined with the token from the code
        joins("ipcam01", "cam-100002");
        click(qr, R.id.btn_next);
        ConfigurationActivity pairing = open(nextStarted(), ConfigurationActivity.class);
        until(pairing::isFinishing);
        assertEquals("cam-100002", nextStarted().getStringExtra("deviceId"));
        assertTrue(CloudStore.get().hasDevice("cam-100002"));
    }

    @Test
    public void aDeviceBoundAlreadyFailsAtTheBindAndRetryGoesBackToTheWifi() {
        Intent intent = signIn("13900100003");
        int houseId = house("Taken Home");
        // The plug is bound to another home's first room before the app is opened, so the later
        // bind of the same id fails.
        bindPlug(houseId, rooms(houseId).get(0).getId(), "plug-100003", "Old Plug");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> find(main, "Old Plug") != null);
        ConfigurationActivity pairing = open(throughGuideAndWifi(main, "Smart Plug"), ConfigurationActivity.class);
        until(() -> step(pairing, R.id.step1) == ConfigurationState.STATE_RUNNING);

        // The device joins with the id that is already bound.
        joins("wplug01", "plug-100003");
        until(() -> pairing.findViewById(R.id.btn_retry) != null);
        // The failure is reported as the common_error_20502 toast. The second step is marked
        // failed and the change button appears.
        assertEquals(pairing.getString(R.string.common_error_20502), toast());
        assertEquals(pairing.getString(R.string.device_connect_fail), text(pairing, R.id.title));
        assertEquals(ConfigurationState.STATE_FAILED, step(pairing, R.id.step2));
        assertTrue(pairing.findViewById(R.id.btn_change).isShown());

        click(pairing, R.id.btn_retry);
        Intent back = nextStarted();
        assertEquals(SetWifiActivity.class.getName(), back.getComponent().getClassName());
        // Retry goes back to the Wi-Fi screen with CLEAR_TOP and finishes pairing, so the user
        // enters the Wi-Fi again rather than stacking a new pairing screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pairing.isFinishing());
    }
}
