/*
 * Reads an account from the text field and, when the share button is tapped, asks the
 * DeviceSettingViewModel to share the group or the device with that account. The view model's
 * share state then either toasts success and closes the screen, or shows the error toast through
 * DeviceSettingActivity.showError.
 */
package com.lanmenex.smartlife.device.setting;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceShareByAccountActivityBinding;

/**
 * 分享给账号: shares the device, or the group when isGroup (deviceId is then the group id), with
 * the account typed in; closes once shared.
 */
public class DeviceShareByAccountAcitvity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceShareByAccountActivityBinding> {
    @Autowired(name = "isGroup")
    boolean isGroup;

    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_share_by_account_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_share_account_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.btnShare.setOnClickListener(v -> {
            // The input is trimmed, so an account made only of spaces counts as empty and is
            // refused with the hint toast instead of being sent.
            String account = mDataBinding.etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(R.string.device_set_share_account_hint);
            } else if (isGroup) {
                mViewModel.shareGroupByAccount(deviceId, account);
            } else {
                mViewModel.deviceShareByAccount(deviceId, account);
            }
        });
    }

    @Override
    protected void initViewObservable() {
        // The screen closes only on success, so after an error the typed account is still there
        // for another try.
        mViewModel.getShareDevice().observe(this, state -> state.onSuccess(o -> {
            ToastUtils.showShort(R.string.device_set_share_success);
            finish();
        }).onError(DeviceSettingActivity::showError));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
