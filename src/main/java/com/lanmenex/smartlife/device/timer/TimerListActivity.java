package com.lanmenex.smartlife.device.timer;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.device.R;

/**
 * 定时列表: the code names no timer service, so the list of the device's timers is empty; "Add"
 * in the title bar opens the timer screen for the device.
 */
public class TimerListActivity extends BaseActivity {
    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_timer_list_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_timer_title);
        mTitleBar.setRightTitle(getString(R.string.device_set_timer_add));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onRightClick(View v) {
        ARouter.getInstance().build("/device/timer").withString("deviceId", deviceId).navigation(this);
    }
}
