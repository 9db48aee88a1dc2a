package com.lanmenex.smartlife.device.modify.fragments;

import android.text.TextUtils;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyNameFragmentBinding;
import com.lanmenex.smartlife.device.modify.ModifyViewModel;

/**
 * Page 0 after a bind: the device's name, filled with its current one (or the product's).
 */
public class ModifyNameFragmentFragment extends BaseMvvmFragment<ModifyViewModel, DeviceConnectModifyNameFragmentBinding> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_connect_modify_name_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    /**
     * The host activity's view model, shared with the room page.
     */
    @Override
    protected ModifyViewModel createViewModel() {
        return getRootViewModel(ModifyViewModel.class);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getDevice().observe(getViewLifecycleOwner(), deviceDetail -> {
            // Filled once; later row updates do not overwrite what is being typed.
            if (deviceDetail == null || mDataBinding.etName.length() > 0) {
                return;
            }
            String name = deviceDetail.getName();
            if (TextUtils.isEmpty(name) && mViewModel.param != null) {
                name = mViewModel.param.getProductName();
            }
            mDataBinding.etName.setText(name);
        });
    }

    @Override
    public void initListener() {
        mDataBinding.btnNext.setOnClickListener(v ->
                mViewModel.modifyDeviceName(mDataBinding.etName.getText().toString().trim()));
    }
}
