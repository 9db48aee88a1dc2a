/*
 * Shows a device's firmware state and runs its upgrade. initData asks the view model for a check,
 * and every firmware message from the view model goes through onFirmwareMessage, which fills the
 * version texts, the state line and the upgrade button's enabled state. A tap disables the button
 * and requests the upgrade. Later accepted, progress and result messages keep the button off,
 * while a failure or a check turns it back on only when hasNewer still finds a newer version. Once
 * the stored device has a name, the title switches to it.
 */
package com.lanmenex.smartlife.device.upgrade;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceFirmwareUpgradeActivityBinding;
import com.lanmenex.smartlife.device.setting.DeviceSettingActivity;

/**
 * 固件升级: the device's current and newest firmware (asked for on open; the title shows the
 * device's name), the upgrade button while a newer one exists, then the upgrade's progress and
 * its end (a reply code other than 0 shows as a failure).
 */
public class DeviceFirmwareUpgradeActivity extends BaseMvvmActivity<DeviceFirmwareUpgradeViewModel, DeviceFirmwareUpgradeActivityBinding> {
    /**
     * CMD_CHECK and CMD_RESULT bound the firmware commands 300015 to 300018. The two commands
     * between them, 300016 and 300017, are treated as progress.
     */
    private static final int CMD_CHECK = 300015;
    private static final int CMD_RESULT = 300018;

    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_firmware_upgrade_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_upgrade_title);
    }

    @Override
    public void initData() {
        mViewModel.checkFirmwareInfo(deviceId);
    }

    @Override
    public void initListener() {
        mDataBinding.btnUpgrade.setOnClickListener(v -> {
            // The button is disabled before the request, so repeated taps do not send it again.
            mDataBinding.btnUpgrade.setEnabled(false);
            mViewModel.updateFirmware(deviceId);
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getDeviceById(deviceId).observe(this, detail -> {
            if (detail != null && !TextUtils.isEmpty(detail.getName())) {
                setTitle(detail.getName());
            }
        });
        mViewModel.getFirmwareUpdate().observe(this, this::onFirmwareMessage);
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    /**
     * The view model hands on every topic message parsed as firmware data; only the four firmware
     * commands are read here.
     */
    private void onFirmwareMessage(DeviceTopicMessage<FirmwareUpdateInfo> message) {
        int command = message.getCommand();
        // Commands outside the range are dropped. For example, 300014 or 300019 changes nothing on
        // screen.
        if (command < CMD_CHECK || command > CMD_RESULT) {
            return;
        }
        FirmwareUpdateInfo info = message.getData();
        // A null code counts as success, so only an explicit non-zero code, such as 5, is shown as
        // a failure with that number.
        boolean ok = message.getCode() == null || message.getCode() == 0;
        // The version texts change only when the message carries data. A message without data
        // keeps the previous texts.
        if (info != null) {
            mDataBinding.tvCurrentVersion.setText(info.getCurrent_version());
            mDataBinding.tvNewVersion.setText(info.getNew_version());
        }
        // hasNewer returns false for null info, so a failure that arrives without data leaves the
        // button disabled.
        boolean newer = DeviceSettingActivity.hasNewer(info);
        if (!ok) {
            mDataBinding.tvUpgradeState.setText(getString(R.string.device_set_upgrade_fail, message.getCode()));
            mDataBinding.btnUpgrade.setEnabled(newer);
        } else if (command == CMD_CHECK) {
            // The state line is empty when a newer version is offered; otherwise it says the
            // device is on the latest version.
            mDataBinding.tvUpgradeState.setText(newer ? "" : getString(R.string.device_set_latest));
            mDataBinding.btnUpgrade.setEnabled(newer);
        } else if (command == CMD_RESULT) {
            mDataBinding.tvUpgradeState.setText(R.string.device_set_upgrade_done);
            mDataBinding.btnUpgrade.setEnabled(false);
        } else {
            // 300016 accepted (progress 0) or 300017 progress
            mDataBinding.tvUpgradeState.setText(getString(R.string.device_set_upgrading, info == null ? 0 : info.getProgress()));
            mDataBinding.btnUpgrade.setEnabled(false);
        }
    }
}
