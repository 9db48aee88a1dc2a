package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.QrCodeUtils;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceShareCodeActivityBinding;

/**
 * 分享码: fetches a share code of the device, or of the group when isGroup (deviceId is then the
 * group id), and shows it as text and as a QR code for the other account's scan screen.
 */
public class DeviceShareCodeActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceShareCodeActivityBinding> {
    private static final int CODE_SIZE = 480;

    @Autowired(name = "isGroup")
    boolean isGroup;

    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_share_code_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_share_code_title);
    }

    @Override
    public void initData() {
        if (isGroup) {
            mViewModel.fetchGroupShareCode(deviceId);
        } else {
            mViewModel.fetchDeviceShareCode(deviceId);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShareCode().observe(this, state -> state.onSuccess(this::showCode)
                .onError(DeviceSettingActivity::showError));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    private void showCode(String code) {
        mDataBinding.tvShareCode.setText(code);
        mDataBinding.ivShareCode.setImageBitmap(QrCodeUtils.create(code, CODE_SIZE));
    }
}
