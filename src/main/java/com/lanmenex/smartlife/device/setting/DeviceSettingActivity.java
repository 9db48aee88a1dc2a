package com.lanmenex.smartlife.device.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceSettingActivityBinding;
import com.lanmenex.smartlife.device.dialog.DeviceShareModeDialog;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

/**
 * 设备设置: device info (name, room, ids), sharing (by code or with an account), the device's
 * groups, filter life, firmware version (check here, upgrade on its own screen), panel version,
 * and removing the device, after which the home screen opens.
 */
public class DeviceSettingActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceSettingActivityBinding> {
    @Autowired(name = "firmwareVersion")
    String firmwareVersion;

    @Autowired(name = "deviceId")
    String deviceId;

    DeviceDetail mDeviceDetail;
    WCloudDeviceBasicInfo mBasicInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_setting_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_title);
        mDataBinding.deviceSettingFilterLife.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(firmwareVersion)) {
            mDataBinding.deviceSettingFirmware.setDetail(firmwareVersion);
        }
    }

    @Override
    public void initListener() {
        mDataBinding.deviceSettingInfo.setOnClickListener(v -> openInfo(this, deviceId, mDeviceDetail, mBasicInfo));
        mDataBinding.deviceSettingShare.setOnClickListener(v ->
                new DeviceShareModeDialog(this, mode -> ARouter.getInstance()
                        .build(mode == DeviceShareModeDialog.MODE_CODE ? "/device/share_code" : "/device/share_by_account")
                        .withString("deviceId", deviceId)
                        .withBoolean("isGroup", false)
                        .navigation(this))
                        .show(getSupportFragmentManager(), "deviceShareMode"));
        mDataBinding.deviceSettingGroup.setOnClickListener(v -> ARouter.getInstance().build("/device/group_manager")
                .withString("deviceId", deviceId)
                .withString("productKey", mDeviceDetail == null ? null : mDeviceDetail.getProductKey())
                .navigation(this));
        mDataBinding.deviceSettingFirmware.setOnClickListener(v -> ARouter.getInstance().build("/device/firmware_upgrade")
                .withString("deviceId", deviceId)
                .navigation(this));
        mDataBinding.tvDeviceRemove.setOnClickListener(v -> confirmRemove(this, mDeviceDetail, mViewModel::deleteDevice));
    }

    @Override
    protected void initViewObservable() {
        // The filter-life query and pushes are matched against this id.
        mViewModel.setDeviceId(deviceId);
        mViewModel.getDeviceById(deviceId).observe(this, detail -> {
            if (detail == null) {
                return;
            }
            boolean first = mDeviceDetail == null;
            mDeviceDetail = detail;
            mDataBinding.deviceSettingInfo.setDetail(detail.getName());
            if (first) {
                mViewModel.checkDeviceUsePeriod();
            }
        });
        mViewModel.getBasicInfo().observe(this, state -> state.onSuccess(info -> {
            mBasicInfo = info;
            if (TextUtils.isEmpty(mDataBinding.deviceSettingFirmware.getDetailText())) {
                mDataBinding.deviceSettingFirmware.setDetail(info.getVersion());
            }
        }).onError(DeviceSettingActivity::showError));
        mViewModel.getDeviceUsePeriod().observe(this, period -> {
            mDataBinding.deviceSettingFilterLife.setVisibility(View.VISIBLE);
            mDataBinding.deviceSettingFilterLife.setDetail(period);
        });
        mViewModel.getFirmwareUpdate().observe(this, message -> showFirmware(mDataBinding.deviceSettingFirmware, message));
        mViewModel.getPluginVersion().observe(this, mDataBinding.deviceSettingPlugin::setDetail);
        mViewModel.getDeleteDevice().observe(this, onRemoved(this));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, DeviceSettingActivity::showError);
    }

    @Override
    public void initData() {
        mViewModel.fetchDeviceBasicInfo(deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on each return, so a version upgraded meanwhile shows.
        mViewModel.checkFirmwareInfo(deviceId);
    }

    /** Also the camera settings' error toast. */
    static void showError(ViewState.Error<?> error) {
        ToastUtils.showShort(ResUtil.getErrorMessageByCode(Utils.getApp(), error.code, error.message));
    }

    /** Opens the device info screen, with the room, ip and mac once they have loaded. Also the camera settings'. */
    static void openInfo(AppCompatActivity activity, String deviceId, DeviceDetail detail, WCloudDeviceBasicInfo info) {
        ARouter.getInstance().build("/device/info")
                .withString("deviceId", deviceId)
                .withString("ip", info == null ? null : info.getIp())
                .withString("mac", info == null ? null : info.getMac())
                .withInt("roomId", detail == null ? 0 : detail.getRoomId())
                .navigation(activity);
    }

    /**
     * Once the device is removed, back to the home screen, as DeviceInfoActivity does when the
     * device goes away. Also the camera settings'.
     */
    static Observer<ViewState<Object>> onRemoved(AppCompatActivity activity) {
        return state -> state.onSuccess(o -> {
            ARouter.getInstance().build("/main/index").navigation(activity);
            activity.finish();
        }).onError(DeviceSettingActivity::showError);
    }

    /** Asks before removing the device (once it has loaded). Also the camera settings' remove. */
    static void confirmRemove(AppCompatActivity activity, DeviceDetail detail, Consumer<DeviceDetail> remove) {
        if (detail != null) {
            MessageDialog.show(activity, null, activity.getString(R.string.device_set_remove_tips), null,
                    activity.getString(R.string.device_set_remove)).setConfirmClickListener(dialog -> remove.accept(detail));
        }
    }

    /** The firmware row: the current version, with the new one when a check (300015) offers one. */
    static void showFirmware(CommonListItemView row, DeviceTopicMessage<FirmwareUpdateInfo> message) {
        FirmwareUpdateInfo info = message.getData();
        if (message.getCommand() != 300015 || info == null || TextUtils.isEmpty(info.getCurrent_version())) {
            return;
        }
        row.setDetail(hasNewer(info)
                ? row.getContext().getString(R.string.device_set_firmware_new, info.getCurrent_version(), info.getNew_version())
                : info.getCurrent_version());
    }

    /** Whether the check offers a version other than the current one. Also the upgrade screen's. */
    public static boolean hasNewer(FirmwareUpdateInfo info) {
        return info != null && !TextUtils.isEmpty(info.getNew_version())
                && !TextUtils.equals(info.getCurrent_version(), info.getNew_version());
    }
}
