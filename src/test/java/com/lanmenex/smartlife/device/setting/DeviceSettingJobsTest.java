/*
 * Drives a device's settings screens end to end under Robolectric and checks each change both on
 * the screen and in the cloud store. Most tests call home, which signs in, binds a plug into the
 * first room and opens the home. They then call settings, which long-presses that plug and waits
 * until the info entry shows text, and info, which opens the info screen from the settings. The
 * home field set by home is what settings presses on, so home must run first. The camera tests
 * bind a camera instead and reach its settings by routing a path, not by a long-press.
 */
package com.lanmenex.smartlife.device.setting;

import static com.lanmenex.smartlife.family.HomeDriver.bind;
import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.detail;
import static com.lanmenex.smartlife.family.HomeDriver.dialog;
import static com.lanmenex.smartlife.family.HomeDriver.edit;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.longPress;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.shareBy;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.MAIN;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.upgrade.DeviceFirmwareUpgradeActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.worthcloud.net.TopicServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;

/**
 * A device's settings, signed in with a house and the device on the home: its info (rename, move
 * to another room), sharing, firmware upgrade, filter life and removal; and a camera's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingJobsTest {
    @After
    public void closeScreens() {
        // Closes the screens after each test so none carry over to the next.
        AppDriver.closeAll();
    }

    /**
     * Application context, used to read string resources and the clipboard.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Home screen opened by home; settings long-presses the plug's row on it.
     */
    private MainActivity home;

    /** Signs in to a new house whose first room holds a plug "Desk Lamp", shown on the home. */
    private int home(String account, String deviceId) {
        Intent intent = signIn(account);
        // The house is named after the account, so each test gets a different house.
        int houseId = house("Home " + account);
        bindPlug(houseId, rooms(houseId).get(0).getId(), deviceId, "Desk Lamp");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> find(main, "Desk Lamp") != null);
        // Stored only after the plug shows, so settings never presses on a list that has not
        // loaded.
        home = main;
        return houseId;
    }

    /** The device's settings, opened by a long-press on its home row. */
    private DeviceSettingActivity settings(String deviceId) {
        DeviceSettingActivity settings = open(longPress(home, "Desk Lamp", deviceId), DeviceSettingActivity.class);
        // The info entry's detail fills in once the device has loaded;
        // infoShowsTheDeviceAndRenamesIt shows it holding the device name.
        until(() -> !TextUtils.isEmpty(detail(settings, R.id.device_setting_info)));
        return settings;
    }

    private static DeviceInfoActivity info(DeviceSettingActivity settings) {
        click(settings, R.id.device_setting_info);
        // The info screen is opened from the intent that the click on the info entry started.
        return open(nextStarted(), DeviceInfoActivity.class);
    }


    @Test
    public void infoShowsTheDeviceAndRenamesIt() {
        home("13900120001", "plug-120001");
        DeviceSettingActivity settings = settings("plug-120001");
        // The settings' info entry shows the device name.
        assertEquals("Desk Lamp", detail(settings, R.id.device_setting_info));
        DeviceInfoActivity info = info(settings);
        until(() -> "Desk Lamp".equals(text(info, R.id.tv_device_name)));
        assertEquals("Living Room", text(info, R.id.tv_device_room));
        assertEquals("plug-120001", text(info, R.id.tv_device_uuid));
        assertEquals("192.168.1.20", text(info, R.id.tv_device_ip));
        assertEquals("AA:BB:CC:00:00:01", text(info, R.id.tv_device_mac));
        assertEquals("wplug01", text(info, R.id.tv_productkey_info));

        click(info, R.id.ll_device_name);
        // An empty name is refused with the input-length hint as a toast, and the name row is
        // clicked again for a second try.
        edit(info, "");
        assertEquals(context.getString(R.string.common_input_20_hint), toast());
        click(info, R.id.ll_device_name);
        edit(info, "Bed Lamp");
        until(() -> "Bed Lamp".equals(text(info, R.id.tv_device_name)));
        // The rename reaches both the info screen and the settings screen still open behind it.
        until(() -> "Bed Lamp".equals(detail(settings, R.id.device_setting_info)));

        click(info, R.id.ll_device_uuid);
        // Tapping the id row toasts that it was copied, and the clipboard's first item holds
        // exactly the device id.
        assertEquals(context.getString(R.string.device_uuid_copy), toast());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plug-120001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickingAnotherRoomMovesTheDevice() {
        int houseId = home("13900120002", "plug-120002");
        DeviceInfoActivity info = info(settings("plug-120002"));
        until(() -> "Living Room".equals(text(info, R.id.tv_device_room)));

        click(info, R.id.ll_device_room);
        // Rooms are offered in a bottom list dialog; picking Bedroom moves the device.
        row(dialog(info, BottomListDialog.class), "Bedroom").performClick();
        until(() -> "Bedroom".equals(text(info, R.id.tv_device_room)));
        // Checked in the cloud: Bedroom is the house's second room, and the plug is now its first
        // device.
        assertEquals("plug-120002", rooms(houseId).get(1).getDeviceList().get(0).getDeviceId());
    }

    @Test
    public void removingTheDeviceUnbindsItAndOpensTheHome() {
        home("13900120003", "plug-120003");
        DeviceSettingActivity settings = settings("plug-120003");
        // Remove asks for confirmation. Once confirmed, the settings finish, the cloud no longer
        // has the device and the main screen is started.
        click(settings, R.id.tv_device_remove);
        confirm(settings);
        until(settings::isFinishing);

        assertFalse(CloudStore.get().hasDevice("plug-120003"));
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharingWithAnAccountLetsThatAccountSeeTheDevice() {
        // The account to share with is registered before the owner signs in.
        register(startAtLogin(), "13900120005", "abc123");
        home("13900120004", "plug-120004");

        DeviceShareByAccountAcitvity share = open(shareBy(settings("plug-120004"), R.id.device_setting_share, R.id.tv_share_mode_account),
                DeviceShareByAccountAcitvity.class);
        // Sharing with no account typed only toasts the hint and leaves the screen open.
        click(share, R.id.btn_share);
        assertEquals(context.getString(R.string.device_set_share_account_hint), toast());
        assertFalse(share.isFinishing());
        type(share, R.id.et_account, "13900120005");
        click(share, R.id.btn_share);
        until(share::isFinishing);
        assertEquals(context.getString(R.string.device_set_share_success), toast());
        // After sharing, two topics see the device in the cloud store.
        assertEquals(2, CloudStore.get().topicsSeeing("plug-120004").size());
    }

    /**
     * Native graphics give the QR image real pixels, which the decoder needs to read it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareCodeShowsTheCodeAsTextAndQrCode() {
        home("13900120006", "plug-120006");
        DeviceShareCodeActivity code = open(shareBy(settings("plug-120006"), R.id.device_setting_share, R.id.tv_share_mode_code),
                DeviceShareCodeActivity.class);
        String shown = text(code, R.id.tv_share_code);
        // The shown code must not be empty, so the QR comparison below checks a real value.
        assertFalse(shown.isEmpty());
        ImageView qr = code.findViewById(R.id.iv_share_code);
        // The QR image must decode back to exactly the code shown as text.
        assertEquals(shown, QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void firmwareUpgradeInstallsTheReleasedVersion() {
        home("13900120007", "plug-120007");
        // Version before the upgrade, expected on both the settings line and the upgrade screen.
        String current = CloudStore.get().deviceVersion("plug-120007");
        // The new firmware is released before the settings open, so the firmware line shows both
        // the current and the new version.
        TopicServer.get().releaseFirmware("plug-120007", "9.0.0");
        DeviceSettingActivity settings = settings("plug-120007");
        until(() -> context.getString(R.string.device_set_firmware_new, current, "9.0.0")
                .equals(detail(settings, R.id.device_setting_firmware)));
        click(settings, R.id.device_setting_firmware);
        // The upgrade screen is opened from the intent that the firmware entry started.
        DeviceFirmwareUpgradeActivity upgrade = open(nextStarted(), DeviceFirmwareUpgradeActivity.class);
        until(() -> "9.0.0".equals(text(upgrade, R.id.tv_new_version)));
        assertEquals(current, text(upgrade, R.id.tv_current_version));

        // offline, the device can't take it: the failure shows and the upgrade can be tried again
        CloudStore.get().setDeviceOnline("plug-120007", false);
        click(upgrade, R.id.btn_upgrade);
        // The state line must equal device_set_upgrade_fail formatted with 3.
        until(() -> context.getString(R.string.device_set_upgrade_fail, 3).equals(text(upgrade, R.id.tv_upgrade_state)));
        assertTrue(upgrade.findViewById(R.id.btn_upgrade).isEnabled());

        CloudStore.get().setDeviceOnline("plug-120007", true);
        click(upgrade, R.id.btn_upgrade);
        // Once online, the upgrade completes: the screen shows the new version as current,
        // disables the button and the cloud stores that version.
        until(() -> context.getString(R.string.device_set_upgrade_done).equals(text(upgrade, R.id.tv_upgrade_state)));
        assertEquals("9.0.0", text(upgrade, R.id.tv_current_version));
        assertFalse(upgrade.findViewById(R.id.btn_upgrade).isEnabled());
        assertEquals("9.0.0", CloudStore.get().deviceVersion("plug-120007"));

        // resume brings the settings back, so their firmware line reloads and shows just the new
        // version.
        resume(settings);
        until(() -> "9.0.0".equals(detail(settings, R.id.device_setting_firmware)));
    }

    @Test
    public void filterLifeShowsOnceTheDeviceReportsIt() {
        home("13900120008", "plug-120008");
        // Until the device reports filter life, the entry is hidden.
        assertEquals(View.GONE, settings("plug-120008").findViewById(R.id.device_setting_filter_life).getVisibility());

        // Settings are opened again after the report, and the reported 7 shows as 70%.
        CloudStore.get().updateDeviceStatus("plug-120008", Collections.singletonMap("filter_life", 7));
        DeviceSettingActivity settings = settings("plug-120008");
        until(() -> settings.findViewById(R.id.device_setting_filter_life).getVisibility() == View.VISIBLE);
        assertEquals("70%", detail(settings, R.id.device_setting_filter_life));
    }

    @Test
    public void cameraSettingsSwitchSleepShowTheCardAndOpenCloudStorage() {
        Intent intent = signIn("13900120009");
        int houseId = house("Camera Home");
        bind("ipcam01", houseId, rooms(houseId).get(0).getId(), "cam-120009", "Hall Camera");
        // sd_storage is reported as total/used: 30436/1200 shows as 1200 / 30436 MB on the card
        // entry, and as 30436 MB total and 1200 MB used on the storage screen.
        CloudStore.get().updateDeviceStatus("cam-120009", Collections.singletonMap("sd_storage", "30436/1200"));
        MainActivity main = open(intent, MainActivity.class);
        until(() -> find(main, "Hall Camera") != null);

        DeviceCameraSettingActivity camera = cameraSettings("cam-120009");
        CommonListItemView card = camera.findViewById(R.id.camera_setting_card);
        until(() -> "1200 / 30436 MB".equals(card.getDetailText()));
        assertFalse(((Switch) camera.findViewById(R.id.switch_sleep)).isChecked());
        // Switching sleep on writes 1 to device_sleep. A new settings screen built from the same
        // intent then shows the switch checked.
        click(camera, R.id.switch_sleep);
        until(() -> Double.valueOf(1).equals(CloudStore.get().deviceStatus("cam-120009").get("device_sleep")));
        DeviceCameraSettingActivity again = open(camera.getIntent(), DeviceCameraSettingActivity.class);
        until(() -> ((Switch) again.findViewById(R.id.switch_sleep)).isChecked());

        card.performClick();
        DeviceCameraCardStorageActivity storage = open(nextStarted(), DeviceCameraCardStorageActivity.class);
        assertEquals("30436 MB", text(storage, R.id.tv_card_total));
        assertEquals("1200 MB", text(storage, R.id.tv_card_used));

        CommonListItemView cloud = camera.findViewById(R.id.camera_setting_cloud);
        // Cloud storage starts closed, and tapping it opens a date picker.
        assertEquals(context.getString(R.string.device_set_cloud_closed), cloud.getDetailText());
        cloud.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker day = picker.getDatePicker();
        // The date is read from the picker before confirming, whatever day it starts on. The
        // detail must show that date in the device's date format.
        Calendar picked = Calendar.getInstance();
        picked.set(day.getYear(), day.getMonth(), day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> context.getString(R.string.device_set_cloud_opened).equals(toast()));
        until(() -> context.getString(R.string.device_set_cloud_open_until,
                DateFormat.getDateFormat(context).format(picked.getTime())).equals(cloud.getDetailText()));
    }

    @Test
    public void cameraFunctionSettingsShowTheirTitleOnly() {
        Intent intent = signIn("13900120010");
        int houseId = house("Camera Home");
        bind("ipcam01", houseId, rooms(houseId).get(0).getId(), "cam-120010", "Hall Camera");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> find(main, "Hall Camera") != null);

        // The function settings are asked for with the camera id, show their own title and leave
        // out the sleep setting.
        click(cameraSettings("cam-120010"), R.id.camera_setting_func);
        Intent asked = nextStarted();
        assertEquals("cam-120010", asked.getStringExtra("deviceId"));
        DeviceCameraFuncSettingActivity func = open(asked, DeviceCameraFuncSettingActivity.class);
        assertNotNull(find(func, context.getString(R.string.device_set_func)));
        assertNull(find(func, context.getString(R.string.device_set_sleep)));
    }

    /** The camera's settings, as the camera screen's title bar asks for them (CameraActivity). */
    private static DeviceCameraSettingActivity cameraSettings(String deviceId) {
        // Routes by path with the device id and the signed-in user's id as extras. The intent this
        // starts is then opened as the camera settings.
        ARouter.getInstance().build("/device/setting/camera")
                .withString("deviceId", deviceId)
                .withString("userId", AppDataRepository.getUserId())
                .navigation();
        return open(nextStarted(), DeviceCameraSettingActivity.class);
    }
}
