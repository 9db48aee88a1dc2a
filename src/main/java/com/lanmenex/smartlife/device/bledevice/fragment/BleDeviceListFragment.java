/*
 * Binds the shared BleDeviceViewModel to a RecyclerView. Each getBleData emission replaces the
 * whole list, and a tap on a row calls addDevices2DB with that row's device. Errors from the model
 * show as a toast, with text chosen from the error code and message. Back is consumed here and
 * passed on to the view model, which handles going back to the scan page.
 */
package com.lanmenex.smartlife.device.bledevice.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.bledevice.BleDeviceViewModel;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.databinding.DeviceBleListFragmentBinding;

/**
 * Page 1 of the Bluetooth screens: the devices the scan found; tapping one adds it to the
 * current house.
 */
public class BleDeviceListFragment extends BaseMvvmFragment<BleDeviceViewModel, DeviceBleListFragmentBinding> {

    /**
     * One adapter for the fragment's lifetime; initView attaches it to the list each time the view
     * is built.
     */
    private final BleDeviceAdapter mAdapter = new BleDeviceAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_ble_list_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    /**
     * The host activity's view model, shared with the scan page.
     */
    @Override
    protected BleDeviceViewModel createViewModel() {
        return getRootViewModel(BleDeviceViewModel.class);
    }

    @Override
    public void initView() {
        // The layout manager and adapter must be set before the data observer below delivers a
        // list.
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        // Observing with the view's lifecycle drops these observers when the view is destroyed, so
        // a view built again gets no duplicate observers. setNewInstance swaps in the emitted list
        // as it is.
        mViewModel.getBleData().observe(getViewLifecycleOwner(), mAdapter::setNewInstance);
        mViewModel.getShowErrorViewEvent().observe(getViewLifecycleOwner(), e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(requireContext(), e.code, e.message)));
    }

    @Override
    public void initListener() {
        // The click gives a position, which is mapped back to the adapter's item so the model gets
        // the BleDevice itself.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceClick(mAdapter.getItem(position)));
    }

    protected void onDeviceClick(BleDevice device) {
        mViewModel.addDevices2DB(device);
    }

    /**
     * Back goes to the scan page, which scans again.
     */
    @Override
    public boolean onBackPressed() {
        mViewModel.onBackPressed();
        // Returning true consumes the back press, so the host activity does not also finish.
        return true;
    }

    static class BleDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

        BleDeviceAdapter() {
            // The row layout must contain views with android.R.id.title and android.R.id.summary,
            // which convert fills.
            super(R.layout.device_ble_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BleDevice device) {
            // The product name is preferred. For example, a device with no product name and the
            // advertised name "BLE-1" shows "BLE-1".
            holder.setText(android.R.id.title, device.getProductName() != null ? device.getProductName() : device.getName());
            holder.setText(android.R.id.summary, device.getMac());
        }
    }
}
