package com.lanmenex.smartlife.device.setting;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnSettingActivityBinding;

/**
 * 告警设置: the route gives no device and the code names no alarm setting, so the screen shows its
 * title and a note only.
 */
public class DeviceCameraWarnSettingActivity extends BaseMvvmActivity<CommonViewModel, DeviceCameraWarnSettingActivityBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_warn_setting_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_warn);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
    }
}
