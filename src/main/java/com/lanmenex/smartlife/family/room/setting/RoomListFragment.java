package com.lanmenex.smartlife.family.room.setting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;

/**
 * The rooms of the house; a room opens its settings.
 */
public class RoomListFragment extends BaseMvvmFragment<RoomListViewModel, FamilyMainItemFragmentBinding> {
    private final RoomAdapter mAdapter = new RoomAdapter();

    static RoomListFragment newInstance(int houseId) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle args = new Bundle();
        args.putInt("houseId", houseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void initView() {
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ((RoomManagerActivity) requireActivity()).openRoom(mAdapter.getItem(position).roomDetail.getRoomId()));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getRoomList(requireArguments().getInt("houseId")).observe(getViewLifecycleOwner(), mAdapter::setNewInstance);
    }

    static class RoomAdapter extends BaseQuickAdapter<RoomAndDeviceList, BaseViewHolder> {
        RoomAdapter() {
            super(R.layout.family_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RoomAndDeviceList item) {
            holder.setText(android.R.id.title, item.roomDetail.getName());
        }
    }
}
