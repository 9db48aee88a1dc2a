package com.lanmenex.smartlife.device.modify.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyRoomFragmentBinding;
import com.lanmenex.smartlife.device.modify.ModifyViewModel;

/**
 * Page 1 after a bind: the rooms of the current house; the chosen one (at first the device's own)
 * is tinted, "Done" moves the device there.
 */
public class ModifyRoomFragmentFragment extends BaseMvvmFragment<ModifyViewModel, DeviceConnectModifyRoomFragmentBinding> {

    private final RoomAdapter mAdapter = new RoomAdapter();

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
        mViewModel.getDevice().observe(getViewLifecycleOwner(), deviceDetail -> {
            if (deviceDetail != null && mAdapter.mSelectedRoomId == null) {
                mAdapter.mSelectedRoomId = deviceDetail.getRoomId();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.mSelectedRoomId = mAdapter.getItem(position).getRoomId();
            mAdapter.notifyDataSetChanged();
        });
        mDataBinding.btnDone.setOnClickListener(v -> mViewModel.modifyDeviceRoom(mAdapter.getSelectedRoom()));
    }

    /**
     * Back goes to the name page.
     */
    @Override
    public boolean onBackPressed() {
        mViewModel.onBackPressed();
        return true;
    }

    static class RoomAdapter extends BaseQuickAdapter<RoomDetail, BaseViewHolder> {
        Integer mSelectedRoomId;

        RoomAdapter() {
            super(R.layout.device_modify_room_list_item);
        }

        RoomDetail getSelectedRoom() {
            for (RoomDetail room : getData()) {
                if (mSelectedRoomId != null && room.getRoomId() == mSelectedRoomId) {
                    return room;
                }
            }
            return null;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RoomDetail room) {
            holder.setText(android.R.id.title, room.getName());
            holder.itemView.setSelected(mSelectedRoomId != null && room.getRoomId() == mSelectedRoomId);
        }
    }
}
