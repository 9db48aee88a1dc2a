/*
 * Lists one house's rooms from RoomListViewModel's LiveData and sends each row action back to it.
 * A tap on a row asks RoomManagerActivity to open that room's settings, the up button moves a room
 * one place up, and the delete button asks for confirmation before deleting. A footer row opens a
 * name dialog that adds a room. The house id comes from the arguments set by newInstance and is
 * read again in initListener and initViewObservable. While the view lives, errors posted by the
 * view model show as toasts.
 */
package com.lanmenex.smartlife.family.room.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;

/**
 * The rooms of the house; a room opens its settings, moves up one place or is deleted (after a
 * confirm); a room is added from the end of the list.
 */
public class RoomListFragment extends BaseMvvmFragment<RoomListViewModel, FamilyMainItemFragmentBinding> {
    private final RoomAdapter mAdapter = new RoomAdapter();
    /**
     * The add row; it is null only until the first initView, which is how that method knows to add
     * the footer just once.
     */
    private TextView mAddView;

    /**
     * The house id travels under "houseId" in the arguments, so it comes back with the fragment
     * after recreation.
     */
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
        // The adapter, with its footer, outlives the view, which comes back when a room's settings close.
        if (mAddView == null) {
            mAddView = (TextView) getLayoutInflater().inflate(R.layout.family_list_item, mDataBinding.list, false);
            mAddView.setText(R.string.room_add);
            mAdapter.addFooterView(mAddView);
        }
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Read once here; the click lambdas below capture it.
        int houseId = requireArguments().getInt("houseId");
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ((RoomManagerActivity) requireActivity()).openRoom(mAdapter.getItem(position).roomDetail.getRoomId()));
        // Child clicks come only from room_up and room_delete, the two ids registered in
        // RoomAdapter, so any view that is not room_up is treated as delete.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.room_up) {
                // The first room has nothing above it; at position 0 the swap in moveUp would
                // reach index -1.
                if (position > 0) {
                    mViewModel.moveUp(mAdapter.getData(), position);
                }
                return;
            }
            int roomId = mAdapter.getItem(position).roomDetail.getRoomId();
            // Deleting waits for the dialog's confirm listener, and roomId is captured before the
            // dialog opens, so a list refresh in the meantime does not change which room is
            // deleted.
            MessageDialog.show((AppCompatActivity) requireActivity(), null, getString(R.string.room_delete_tips), null, getString(R.string.room_delete))
                    .setConfirmClickListener(dialog -> mViewModel.deleteRoom(houseId, roomId));
        });
        // The name is trimmed before createRoom, so a name made only of spaces arrives empty and
        // is turned away there.
        mAddView.setOnClickListener(v -> CommonEditDialog.show((AppCompatActivity) requireActivity(),
                getString(R.string.room_add), "", getString(R.string.room_name_input_hint), true,
                text -> mViewModel.createRoom(houseId, text.toString().trim())));
    }

    @Override
    protected void initViewObservable() {
        // Each emission replaces the adapter's rows with setNewInstance. The view lifecycle owner
        // drops the observer when a room's settings replace this view.
        mViewModel.getRoomList(requireArguments().getInt("houseId")).observe(getViewLifecycleOwner(), mAdapter::setNewInstance);
        mViewModel.getShowErrorViewEvent().observe(getViewLifecycleOwner(), e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(requireContext(), e.code, e.message)));
    }

    static class RoomAdapter extends BaseQuickAdapter<RoomAndDeviceList, BaseViewHolder> {
        RoomAdapter() {
            super(R.layout.family_room_list_item);
            addChildClickViewIds(R.id.room_up, R.id.room_delete);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RoomAndDeviceList item) {
            // android.R.id.title in family_room_list_item holds the room name.
            holder.setText(android.R.id.title, item.roomDetail.getName());
        }
    }
}
