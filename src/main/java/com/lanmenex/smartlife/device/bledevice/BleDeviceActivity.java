package com.lanmenex.smartlife.device.bledevice;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseFragmentsActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceAddBleActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a local Bluetooth device (no cloud binding): page 0 scans, page 1 lists what was found;
 * tapping a found device stores it in the current house and returns to the home page.
 */
public class BleDeviceActivity extends BaseFragmentsActivity<BleDeviceViewModel, DeviceAddBleActivityBinding> {

    @Autowired(name = "icon")
    String icon;

    @Autowired(name = "productKey")
    String productKey;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_add_ble_activity;
    }

    /**
     * Named here rather than read from the generic superclass, so subclasses share this view model.
     */
    @Override
    protected Class<BleDeviceViewModel> onBindViewModel() {
        return BleDeviceViewModel.class;
    }

    @Override
    public void initView() {
        // Every stored device copies these, see BleDeviceViewModel.addDevices2DB.
        mViewModel.productKey = productKey;
        mViewModel.icon = icon;
        super.initView();
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> res = new ArrayList<>();
        res.add((Fragment) ARouter.getInstance().build("/device/ble_scan").navigation());
        res.add((Fragment) ARouter.getInstance().build("/device/ble_device_list").navigation());
        return res;
    }

    @Override
    protected void initViewObservable() {
        super.initViewObservable();
        mViewModel.getAddResult().observe(this, deviceDetails -> {
            ToastUtils.showShort(R.string.device_ble_add_success);
            ARouter.getInstance().build("/main/index").navigation(this);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan page asks to switch Bluetooth on through this activity; the answer goes back to
        // the page shown.
        int current = Math.max(mCurIndex, 0);
        if (current < getFragmentCount()) {
            getFragment(current).onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
