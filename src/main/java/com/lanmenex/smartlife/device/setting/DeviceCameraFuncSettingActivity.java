package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraFuncSettingActivityBinding;

/**
 * 功能设置: opened from the camera's settings. Only the route names it, and nothing in the code says
 * which functions it holds, so the screen shows its title only.
 */
public class DeviceCameraFuncSettingActivity extends BaseMvvmActivity<CommonViewModel, DeviceCameraFuncSettingActivityBinding> {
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
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
    }
}
