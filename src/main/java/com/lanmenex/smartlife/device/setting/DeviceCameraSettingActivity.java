/*
 * Builds the camera settings page from several view model streams. The device row names the info
 * row, and a datapoint status map sets the sleep switch, the volume bar and the memory card
 * summary. Separate results carry the cloud storage state, firmware info and removal. Taps send
 * sleep and volume datapoints, open other screens by route, pick a cloud storage end day, or
 * confirm removal. Basic info and cloud status load once, while the status map and the firmware
 * check are requested again on every resume.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraSettingActivityBinding;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.Calendar;

/**
 * 摄像机设置: device info, sleep and speaker volume (dp device_sleep, basic_device_volume), the SD
 * card (dp sd_status, sd_storage "total/used"), cloud storage (state, and opening it until a
 * picked date), function and alarm settings, firmware version (upgrade on its own screen), and
 * removing the camera, after which the home screen opens.
 */
public class DeviceCameraSettingActivity extends BaseMvvmActivity<DeviceCameraSettingViewModel, DeviceCameraSettingActivityBinding> {
    @Autowired(name = "deviceId")
    String deviceId;

    @Autowired(name = "userId")
    String userId;

    /**
     * These hold the latest device row and cloud basic info, which are handed to the info screen
     * and the remove dialog. Both stay null until their first values arrive.
     */
    DeviceDetail mDeviceDetail;
    WCloudDeviceBasicInfo mBasicInfo;
    /**
     * These are parsed from the last status map: mSdStatus feeds hasCard(), and the two sizes feed
     * the card summary and the storage screen's extras.
     */
    String mSdStatus;
    String mTotalSize;
    String mUsedSize;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_setting_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_camera_title);
    }

    @Override
    public void initListener() {
        mDataBinding.cameraSettingInfo.setOnClickListener(v -> DeviceSettingActivity.openInfo(this, deviceId, mDeviceDetail, mBasicInfo));
        // The switch has already toggled when the click arrives, so isChecked() is the new state
        // sent as the device_sleep value.
        mDataBinding.switchSleep.setOnClickListener(v ->
                mViewModel.controlDeviceSleep(deviceId, "device_sleep", mDataBinding.switchSleep.isChecked()));
        mDataBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the drag, and the device gets one request when the finger
                // lifts rather than one per step.
                mDataBinding.tvVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mViewModel.controlDeviceSound(deviceId, "basic_device_volume", seekBar.getProgress());
            }
        });
        // The storage screen gets the sizes and the card flag from the last status received here,
        // as they were at the moment of the tap.
        mDataBinding.cameraSettingCard.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/card/storage")
                .withString("deviceId", deviceId)
                .withString("totalSize", mTotalSize)
                .withString("usedSize", mUsedSize)
                .withBoolean("haveCard", hasCard())
                .navigation(this));
        mDataBinding.cameraSettingCloud.setOnClickListener(v -> pickCloudExpiry());
        mDataBinding.cameraSettingFunc.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/camera/func")
                .withString("deviceId", deviceId)
                .navigation(this));
        mDataBinding.cameraSettingWarn.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/camera/warn")
                .navigation(this));
        mDataBinding.cameraSettingFirmware.setOnClickListener(v -> ARouter.getInstance().build("/device/firmware_upgrade")
                .withString("deviceId", deviceId)
                .navigation(this));
        mDataBinding.tvCameraRemove.setOnClickListener(v -> DeviceSettingActivity.confirmRemove(this, mDeviceDetail, mViewModel::deleteDevice));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getDeviceById(deviceId).observe(this, detail -> {
            if (detail != null) {
                mDeviceDetail = detail;
                mDataBinding.cameraSettingInfo.setDetail(detail.getName());
            }
        });
        // Basic info is only kept for the info screen and changes nothing shown on this page.
        mViewModel.getBasicInfo().observe(this, state -> state.onSuccess(info -> mBasicInfo = info).onError(DeviceSettingActivity::showError));
        mViewModel.getStatus().observe(this, status -> {
            if (status == null) {
                return;
            }
            showSleep(status.get("device_sleep"));
            String volume = status.get("basic_device_volume");
            if (volume != null) {
                try {
                    // The value is parsed as a double and then truncated, so a reported 45.7 sets
                    // 45. Text that is not a number leaves the bar where it was.
                    mDataBinding.sbVolume.setProgress((int) Double.parseDouble(volume));
                } catch (NumberFormatException ignored) {
                    // not a number
                }
            }
            mSdStatus = status.get("sd_status");
            String storage = status.get("sd_storage");
            // sd_storage is read as total/used and split at the first slash, so 32000/1200 gives a
            // total of 32000 and a used size of 1200. Without a slash, the previous sizes stay.
            if (storage != null && storage.contains("/")) {
                mTotalSize = storage.substring(0, storage.indexOf('/'));
                mUsedSize = storage.substring(storage.indexOf('/') + 1);
            }
            // There are three outcomes: no card shows the none text, a card with no sizes yet
            // shows an empty detail, and otherwise the usage string shows with used before total.
            mDataBinding.cameraSettingCard.setDetail(!hasCard() ? getString(R.string.device_set_card_none)
                    : mTotalSize == null ? "" : getString(R.string.device_set_card_usage, mUsedSize, mTotalSize));
        });
        mViewModel.getDeviceSleepStatus().observe(this, this::showSleep);
        mViewModel.getDeviceSound().observe(this, mDataBinding.sbVolume::setProgress);
        // Status 1 counts as open and shows the expiry in the user's locale date format, while any
        // other value shows closed.
        mViewModel.getCameraCloudStatus().observe(this, state -> state.onSuccess(cloud ->
                mDataBinding.cameraSettingCloud.setDetail(cloud.getStatus() == 1
                        ? getString(R.string.device_set_cloud_open_until, DateFormat.getDateFormat(this).format(cloud.getExpires()))
                        : getString(R.string.device_set_cloud_closed))).onError(DeviceSettingActivity::showError));
        mViewModel.getOpenCameraCloud().observe(this, state -> state.onSuccess(o -> {
            ToastUtils.showShort(R.string.device_set_cloud_opened);
            // After a successful open, the status is requested again so the row shows the new
            // expiry.
            mViewModel.getCameraCloudStatus(deviceId);
        }).onError(DeviceSettingActivity::showError));
        mViewModel.getFirmwareUpdate().observe(this, message -> DeviceSettingActivity.showFirmware(mDataBinding.cameraSettingFirmware, message));
        mViewModel.getDeleteDevice().observe(this, DeviceSettingActivity.onRemoved(this));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, DeviceSettingActivity::showError);
    }

    @Override
    public void initData() {
        mViewModel.fetchDeviceBasicInfo(deviceId);
        mViewModel.getCameraCloudStatus(deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on each return, so changes made on the function or upgrade screens show.
        mViewModel.getCameraStatus(deviceId);
        mViewModel.checkFirmwareInfo(deviceId);
    }

    private void showSleep(String sleep) {
        // Only the string 1 turns the switch on; null, which is what a missing key gives, or any
        // other value turns it off.
        mDataBinding.switchSleep.setChecked("1".equals(sleep));
    }

    /**
     * sd_status "0" (or none reported) means no card.
     */
    private boolean hasCard() {
        return !TextUtils.isEmpty(mSdStatus) && !"0".equals(mSdStatus);
    }

    /**
     * Cloud storage is opened until the end of the picked day (a later day than today).
     */
    private void pickCloudExpiry() {
        // Tomorrow is both the picker's preselected day and its minimum, so today and earlier days
        // cannot be chosen.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar end = Calendar.getInstance();
            // The picker's zero-based month is passed back unchanged, and 23:59:59 of that day in
            // the device's time zone becomes the expiry in epoch milliseconds.
            end.set(year, month, day, 23, 59, 59);
            mViewModel.openCameraCloud(deviceId, end.getTimeInMillis());
        }, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
        dialog.show();
    }
}
