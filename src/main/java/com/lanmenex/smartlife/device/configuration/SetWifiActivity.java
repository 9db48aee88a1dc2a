package com.lanmenex.smartlife.device.configuration;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceSetWifiActivityBinding;
import com.lanmenex.smartlife.device.event.PopStackEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置Wi-Fi: the Wi-Fi the device is to join (the phone's current one to start with). Next goes on
 * by pairing type: the QR code for a camera, the Bluetooth scan for the BLE types, else straight to
 * pairing. A failed pairing's "retry" comes back here.
 */
@BindEventBus
public class SetWifiActivity extends BaseMvvmActivity<CommonViewModel, DeviceSetWifiActivityBinding> {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    @Autowired(name = "param")
    ConfigurationParams param;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_set_wifi_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_wifi_title);
        String ssid = TextUtils.isEmpty(param.getSsid()) ? currentSsid() : param.getSsid();
        mDataBinding.etSsid.setText(ssid);
        mDataBinding.etPassword.setText(param.getPassword());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.btnNext.setOnClickListener(v -> next());
    }

    @Override
    protected void initViewObservable() {
    }

    private void next() {
        String ssid = mDataBinding.etSsid.getText().toString().trim();
        if (ssid.isEmpty()) {
            ToastUtils.showShort(R.string.device_wifi_ssid_empty);
            return;
        }
        param.setSsid(ssid);
        param.setPassword(mDataBinding.etPassword.getText().toString());
        switch (param.getParingType()) {
            case Client.TYPE_QR_CODE:
                ARouter.getInstance().build("/device/qr_guide")
                        .withParcelable("param", param)
                        .navigation(this);
                break;
            case Client.TYPE_BLE:
            case Client.TYPE_GATEWAY:
            case Client.TYPE_ZIG_BEE:
            case Client.TYPE_BLE_LINKER:
                ARouter.getInstance().build("/device/scan_ble_device_list")
                        .withParcelable("param", param)
                        .withString("icon", param.getIcon())
                        .withString("productKey", param.getProductKey())
                        .navigation(this);
                break;
            default:
                ARouter.getInstance().build("/device/connect")
                        .withParcelable("param", param)
                        .navigation(this);
                break;
        }
    }

    /**
     * The SSID of the Wi-Fi the phone is on, without quotes; empty when there is none.
     */
    private static String currentSsid() {
        String ssid = NetworkUtils.getSSID();
        return UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    /**
     * Back to this screen: the screens opened from it close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopStackEvent(PopStackEvent event) {
        startActivity(new Intent(this, SetWifiActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
