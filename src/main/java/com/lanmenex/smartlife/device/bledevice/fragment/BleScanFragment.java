package com.lanmenex.smartlife.device.bledevice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.bledevice.BleDeviceViewModel;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.databinding.DeviceBleScanFragmentBinding;

/**
 * Page 0 of the Bluetooth screens: scans for devices (switching Bluetooth on first if needed).
 * The host's view model moves to the list page once devices were found.
 */
public class BleScanFragment extends BaseMvvmFragment<BleDeviceViewModel, DeviceBleScanFragmentBinding> {

    private static final int REQUEST_CODE_OPEN_BLE = 0x10;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_ble_scan_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    /**
     * The host activity's view model, shared with the list page.
     */
    @Override
    protected BleDeviceViewModel createViewModel() {
        return getRootViewModel(BleDeviceViewModel.class);
    }

    @Override
    protected void initViewObservable() {
        // The only place a scan starts. The event keeps its last value, so a page shown again
        // (back from the list) scans again by itself.
        mViewModel.getBleEnableEvent().observe(getViewLifecycleOwner(), enable -> {
            if (enable) {
                mViewModel.scan();
            } else {
                MessageDialog.show((AppCompatActivity) requireActivity(), R.string.open_ble, 0, R.string.to_open)
                        .setConfirmClickListener(dialog -> BleManager.enableForActivity(requireActivity(), REQUEST_CODE_OPEN_BLE))
                        .setCancelClickListener(dialog -> showNotFound());
            }
        });
        mViewModel.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), show -> {
            mDataBinding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                mDataBinding.tvScanState.setText(R.string.device_ble_searching);
                mDataBinding.btnScan.setVisibility(View.GONE);
            }
        });
        // Nothing (new) found: the scan can be repeated.
        mViewModel.getShowErrorViewEvent().observe(getViewLifecycleOwner(), error -> showNotFound());
    }

    @Override
    public void initListener() {
        mDataBinding.btnScan.setOnClickListener(v -> mViewModel.checkEnableAndScan());
    }

    @Override
    public void initData() {
        if (mViewModel.getBleEnableEvent().getValue() == null) {
            mViewModel.checkEnableAndScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_OPEN_BLE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.checkEnableAndScan();
        } else {
            showNotFound();
        }
    }

    private void showNotFound() {
        mDataBinding.progress.setVisibility(View.GONE);
        mDataBinding.tvScanState.setText(R.string.device_ble_not_found);
        mDataBinding.btnScan.setVisibility(View.VISIBLE);
    }
}
