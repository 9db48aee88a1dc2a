/*
 * Shows the camera's memory card state purely from the intent extras set by the camera settings
 * screen, without loading anything itself.
 */
package com.lanmenex.smartlife.device.setting;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardStorageActivityBinding;

/**
 * SD 卡存储: the camera's card size and use as the settings screen passed them, or "no card".
 */
public class DeviceCameraCardStorageActivity extends BaseMvvmActivity<CommonViewModel, DeviceCameraCardStorageActivityBinding> {
    @Autowired(name = "totalSize")
    String totalSize;

    @Autowired(name = "usedSize")
    String usedSize;

    @Autowired(name = "haveCard")
    boolean haveCard;

    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_card_storage_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_set_card);
        // The no-card note and the usage block exclude each other, and haveCard alone decides
        // which one shows.
        mDataBinding.tvCardNone.setVisibility(haveCard ? View.GONE : View.VISIBLE);
        mDataBinding.llCardUsage.setVisibility(haveCard ? View.VISIBLE : View.GONE);
        // The sizes arrive as text already split from sd_storage by the caller, and each is
        // formatted into the MB string. A card can be reported with no sizes, and then a null size
        // leaves the layout's own text.
        if (totalSize != null) {
            mDataBinding.tvCardTotal.setText(getString(R.string.device_set_size_mb, totalSize));
        }
        if (usedSize != null) {
            mDataBinding.tvCardUsed.setText(getString(R.string.device_set_size_mb, usedSize));
        }
    }

    /**
     * There is nothing to load, because all the data came in the intent.
     */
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
