/*
 * Lists the current house's rooms with one marked as chosen. The adapter's mCurRoom starts as the
 * device's stored room and changes on each tap, and Done hands it to the shared view model, which
 * either moves the device or finishes. Back returns to the name page instead of leaving the
 * activity.
 */
package com.lanmenex.smartlife.device.modify.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyRoomFragmentBinding;
import com.lanmenex.smartlife.device.modify.ModifyViewModel;
import com.lanmenex.smartlife.device.setting.DeviceInfoActivity;

/**
 * Page 1 after a bind: the rooms of the current house; the chosen one (at first the device's own)
 * is tinted, "Done" moves the device there.
 */
public class ModifyRoomFragmentFragment extends BaseMvvmFragment<ModifyViewModel, DeviceConnectModifyRoomFragmentBinding> {

    /**
     * This adapter comes from the device info screen, and its public mCurRoom field is the
     * selection it tints.
     */
    private final DeviceInfoActivity.SwitchRoomAdapter mAdapter = new DeviceInfoActivity.SwitchRoomAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_connect_modify_room_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    /**
     * The host activity's view model, shared with the name page.
     */
    @Override
    protected ModifyViewModel createViewModel() {
        return getRootViewModel(ModifyViewModel.class);
    }

    @Override
    public void initView() {
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getCurHouseAllRooms().observe(getViewLifecycleOwner(), mAdapter::setNewInstance);
        mViewModel.getDeviceRoom().observe(getViewLifecycleOwner(), room -> {
            // Only the first room value is taken, so a later update of the device row cannot
            // override a room the user has already tapped.
            if (mAdapter.mCurRoom == null) {
                mAdapter.mCurRoom = room;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.mCurRoom = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
        });
        // A null selection, with no stored room and no tap, still reaches modifyDeviceRoom, which
        // then finishes without a request.
        mDataBinding.btnDone.setOnClickListener(v -> mViewModel.modifyDeviceRoom(mAdapter.mCurRoom));
    }

    /**
     * Back goes to the name page.
     */
    @Override
    public boolean onBackPressed() {
        mViewModel.onBackPressed();
        return true;
    }
}
