package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraFuncSettingActivityBinding;

/**
 * 功能设置: the camera's on/off function the code names (dp device_sleep), read with the status
 * query and set through controlDevice.
 */
public class DeviceCameraFuncSettingActivity extends BaseMvvmActivity<DeviceCameraSettingViewModel, DeviceCameraFuncSettingActivityBinding> {
    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_func_setting_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_func);
    }

    @Override
    public void initData() {
        mViewModel.getCameraStatus(deviceId);
    }

    @Override
    public void initListener() {
        mDataBinding.switchSleep.setOnClickListener(v ->
                mViewModel.controlDevice(deviceId, "device_sleep", mDataBinding.switchSleep.isChecked() ? 1 : 0));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getStatus().observe(this, status -> {
            if (status != null) {
                mDataBinding.switchSleep.setChecked("1".equals(status.get("device_sleep")));
            }
        });
    }
}
