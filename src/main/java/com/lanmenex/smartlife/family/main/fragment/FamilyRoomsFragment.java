/*
 * Lists the house's rooms vertically; each row shows the room name, a pluralised device count and
 * a horizontal strip of device icons. The same FamilyMainViewModel supplies the room list, which
 * replaces the adapter data on every emission without diffing, and the house detail, which is
 * cached for the master checks. The header opens room management for masters, and tapping a row
 * opens that room's detail, passing whether the user is master.
 */
package com.lanmenex.smartlife.family.main.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

public class FamilyRoomsFragment extends BaseMvvmFragment<CommonViewModel, FamilyMainItemFragmentBinding> {
    private final RoomAdapter mAdapter = new RoomAdapter();
    private FamilyMainViewModel mRootViewModel;
    /**
     * Latest house from the view model; while it is null, openRoomDetail passes isMaster as false.
     */
    private HouseDetail mHouseDetail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void initView() {
        mRootViewModel = getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()),
                FamilyMainViewModel.class);

        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.addItemDecoration(
                new CommonDividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
                        .setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.family_main_room_divider))
        );
        addHeaderAndFooterView();

        // Keeps the room-management header visible when the house has no rooms.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setHeaderViewAsFlow(true);
        mDataBinding.list.setAdapter(mAdapter);
    }

    private void addHeaderAndFooterView() {
        View headerView = getLayoutInflater().inflate(R.layout.family_main_room_header, mDataBinding.list, false);
        headerView.setOnClickListener(v -> {
            // The house id for navigation is read from the view model's current value, so a tap
            // does nothing until that value exists.
            if (mRootViewModel == null || mRootViewModel.getHouseDetail().getValue() == null)
                return;
            // Non-masters get the same no-permission warning used for adding devices.
            if (mHouseDetail != null && !mHouseDetail.isMaster()) {
                ToastExUtils.showCustomToast(requireActivity(), ToastExUtils.TYPE_WARNING, R.string.family_no_add_device_permission);
                return;
            }
            ARouter.getInstance().build("/room/manager")
                    .withInt("houseId", mRootViewModel.getHouseDetail().getValue().getHouseId())
                    .navigation();
        });
        mAdapter.addHeaderView(headerView);

        View footerView = new View(requireContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dp_14)));
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openRoomDetail(position);
        });
    }

    private void openRoomDetail(int position) {
        RoomAndDeviceList item = mAdapter.getItem(position);
        // Rows without a room are skipped, so they cannot open a detail screen.
        if (item == null || item.roomDetail == null) return;

        ARouter.getInstance()
                .build("/room/detail")
                .withInt("id", item.roomDetail.getRoomId())
                .withBoolean("isMaster", mHouseDetail != null && mHouseDetail.isMaster())
                .navigation();
    }


    @Override
    protected void initViewObservable() {
        if (mRootViewModel != null) {
            // setNewInstance replaces the whole list, so every emission rebinds every room row.
            mRootViewModel.getRoomList().observe(this, mAdapter::setNewInstance);
            mRootViewModel.getHouseDetail().observe(this, new Observer<HouseDetail>() {
                @Override
                public void onChanged(HouseDetail houseDetail) {
                    mHouseDetail = houseDetail;
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    static class RoomAdapter extends BaseQuickAdapter<RoomAndDeviceList, BaseViewHolder> {
        public RoomAdapter() {
            super(R.layout.family_main_room_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomAndDeviceList item) {
            // A null device list counts as zero, and the count also selects the plural form, for
            // example 1 versus 3 devices.
            int deviceCount = item.deviceDetailList == null ? 0 : item.deviceDetailList.size();
            helper.setText(android.R.id.title, item.roomDetail.getName());
            helper.setText(android.R.id.summary,
                    helper.itemView.getResources().getQuantityString(R.plurals.count_device,
                            deviceCount,
                            deviceCount));

            RecyclerView list = helper.findView(android.R.id.list);
            // Recycled rows keep their inner list, so the layout manager, adapter, divider and
            // touch listener are set up only once per row view. Without this guard, each rebind
            // would stack another divider decoration.
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
            }
            RoomDeviceAdapter adapter = (RoomDeviceAdapter) list.getAdapter();
            if (adapter == null) {
                Context context = list.getContext();
                adapter = new RoomDeviceAdapter();
                list.addItemDecoration(new CommonDividerItemDecoration(context, RecyclerView.HORIZONTAL)
                        .setDrawable(ContextCompat.getDrawable(context, R.drawable.family_main_room_device_divider)));
                list.setAdapter(adapter);
                // forward touches on the inner list to the row so the row click still works; the
                // list keeps them to scroll, and once it is dragged the row's touch is cancelled
                list.setOnTouchListener((v, event) -> {
                    // A copy is sent to the row so the original event can reach the inner list
                    // unchanged; the copy is recycled after use.
                    MotionEvent rowEvent = MotionEvent.obtain(event);
                    if (list.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                        rowEvent.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    helper.itemView.onTouchEvent(rowEvent);
                    rowEvent.recycle();
                    // Returning false lets the inner list handle the event as well, so it can
                    // still scroll.
                    return false;
                });
            }
            // The inner device icons get no click handler of their own, so taps on the strip act
            // on the row only through the forwarded touch.
            adapter.setOnItemClickListener(null);
            // Each bind swaps in this room's devices, because a recycled row may still hold
            // another room's list.
            adapter.setNewInstance(item.deviceDetailList);
        }
    }

    static class RoomDeviceAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {
        public RoomDeviceAdapter() {
            super(R.layout.family_main_room_device_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceDetail item) {
            ImageView iconIV = helper.findView(android.R.id.icon);

            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk,
            // which helps when the strips are scrolled repeatedly.
            GlideApp.with(iconIV)
                    .load(item.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_product_default)
                    .fitCenter()
                    .into(iconIV);
        }
    }
}
