/*
 * Shows one room's settings as a single list: a header with the room name, the room's devices as
 * rows, and a footer holding a nested list of the house's other devices. RoomSettingViewModel,
 * obtained with getRootViewModel, supplies the room with its devices and the other devices as
 * LiveData, and it takes the name changes and device moves. The room from the latest emission is
 * kept in mRoom, which a device move needs, so taps on other devices before the first emission do
 * nothing.
 */
package com.lanmenex.smartlife.family.room.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;

/**
 * One room: its name (changed in a dialog), its devices, and the house's other devices, each of
 * which a tap moves into this room.
 */
public class RoomSettingFragment extends BaseMvvmFragment<CommonViewModel, FamilyMainItemFragmentBinding> {
    /**
     * Set in initView; the listeners and observers call it.
     */
    private RoomSettingViewModel mRootViewModel;
    private final DeviceAdapter mRoomAdapter = new DeviceAdapter();
    private final DeviceAdapter mOtherAdapter = new DeviceAdapter();
    private CommonListItemView mNameView;
    /**
     * Null until the room LiveData emits a non-null room.
     */
    private RoomDetail mRoom;

    static RoomSettingFragment newInstance(int houseId, int roomId) {
        RoomSettingFragment fragment = new RoomSettingFragment();
        Bundle args = new Bundle();
        args.putInt("houseId", houseId);
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void initView() {
        mRootViewModel = getRootViewModel(RoomSettingViewModel.class);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The header and footer are inflated with the list as parent but not attached, so they
        // take their layout params from the RecyclerView.
        View header = getLayoutInflater().inflate(R.layout.family_room_setting_header, mDataBinding.list, false);
        mNameView = header.findViewById(R.id.room_setting_name);
        mRoomAdapter.addHeaderView(header);
        View footer = getLayoutInflater().inflate(R.layout.family_room_setting_footer, mDataBinding.list, false);
        // The other devices have their own RecyclerView inside the footer, so they scroll with the
        // outer list, after the room's devices.
        RecyclerView otherList = footer.findViewById(R.id.room_setting_other_list);
        otherList.setLayoutManager(new LinearLayoutManager(requireContext()));
        otherList.setAdapter(mOtherAdapter);
        mRoomAdapter.addFooterView(footer);
        mDataBinding.list.setAdapter(mRoomAdapter);
    }

    @Override
    public void initListener() {
        // The dialog opens with the name currently shown, and roomId is read from the arguments
        // when the dialog is confirmed.
        mNameView.setOnClickListener(v -> CommonEditDialog.show((AppCompatActivity) requireActivity(),
                getString(R.string.room_name), mNameView.getDetailText(), getString(R.string.common_input_20_hint), true,
                text -> mRootViewModel.modifyName(requireArguments().getInt("roomId"), text.toString().trim())));
        mOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mRoom is the target room passed to modifyDeviceRoom; until the first room emission
            // there is none.
            if (mRoom != null) {
                mRootViewModel.modifyDeviceRoom(mOtherAdapter.getItem(position), mRoom);
            }
        });
    }

    @Override
    protected void initViewObservable() {
        int houseId = requireArguments().getInt("houseId");
        int roomId = requireArguments().getInt("roomId");
        mRootViewModel.getRoomAndDeviceList(roomId, houseId).observe(getViewLifecycleOwner(), room -> {
            // A null emission leaves the name and the device rows as they were.
            if (room == null) {
                return;
            }
            mRoom = room.roomDetail;
            mNameView.setDetail(mRoom.getName());
            // Only the device rows change; the adapter holds the header and footer views apart
            // from its data.
            mRoomAdapter.setNewInstance(room.deviceDetailList);
        });
        // The argument order is houseId then roomId here, but roomId then houseId for
        // getRoomAndDeviceList above.
        mRootViewModel.getOtherDeviceList(houseId, roomId).observe(getViewLifecycleOwner(), mOtherAdapter::setNewInstance);
    }

    static class DeviceAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {
        DeviceAdapter() {
            super(R.layout.family_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DeviceDetail item) {
            holder.setText(android.R.id.title, item.getName());
        }
    }
}
