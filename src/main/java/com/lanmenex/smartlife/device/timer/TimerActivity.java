package com.lanmenex.smartlife.device.timer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceTimerActivityBinding;

/**
 * 添加定时: opened from the timer list's "Add". The code names no timer service and no timer
 * entity type (the route's "entity" extra is not read), so the screen shows its title only.
 */
public class TimerActivity extends BaseMvvmActivity<CommonViewModel, DeviceTimerActivityBinding> {
    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_timer_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_timer_add_title);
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
