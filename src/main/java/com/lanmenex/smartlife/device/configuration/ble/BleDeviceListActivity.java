package com.lanmenex.smartlife.device.configuration.ble;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.device.bledevice.BleDeviceActivity;
import com.lanmenex.smartlife.device.data.ConfigurationParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth pairing: scans as the local Bluetooth screen does, then the picked device is handed to
 * the pairing screen (/device/connect) with the pairing parameters.
 */
public class BleDeviceListActivity extends BleDeviceActivity {

    @Autowired(name = "param")
    ConfigurationParams param;

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> res = new ArrayList<>();
        res.add((Fragment) ARouter.getInstance().build("/device/scan_ble").navigation());
        // The list page reads the parameters from its arguments.
        res.add((Fragment) ARouter.getInstance().build("/device/show_ble_device_list")
                .withParcelable(BleDeviceListFragment.KEY_PARAM, param)
                .navigation());
        return res;
    }
}
