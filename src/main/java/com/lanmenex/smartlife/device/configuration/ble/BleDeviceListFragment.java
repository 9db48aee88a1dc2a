package com.lanmenex.smartlife.device.configuration.ble;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;

/**
 * Result page of Bluetooth pairing: tapping a found device opens the pairing screen for it. This
 * screen stays below it, so leaving the pairing screen comes back to the list.
 */
public class BleDeviceListFragment extends com.lanmenex.smartlife.device.bledevice.fragment.BleDeviceListFragment {

    static final String KEY_PARAM = "param";

    @Override
    protected void onDeviceClick(BleDevice device) {
        ARouter.getInstance().build("/device/connect")
                .withParcelable("param", requireArguments().getParcelable(KEY_PARAM))
                .withParcelable("bluetoothDevice", device.getDevice())
                .navigation(requireActivity());
    }
}
