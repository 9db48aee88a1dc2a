/*
 * Shows one room, found by the id extra, as its name and a two-column grid of its devices,
 * repainted each time the observed room data changes. Tapping a device's switch asks the
 * view-model to flip it, passing the device's online value along. When the room has no devices, an
 * empty-state stub is inflated once, then shown or hidden on each update. Errors become toasts.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyRoomDetailActivityBinding;

/**
 * 房间详情: the room's name and devices, each with its status and on/off switch; a room without
 * devices says so.
 */
public class RoomDetailActivity extends BaseMvvmActivity<RoomDetailViewModel, FamilyRoomDetailActivityBinding> {
    @Autowired
    int id;
    @Autowired
    boolean isMaster;

    private final DevicesAdapter mAdapter = new DevicesAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_room_detail_activity;
    }

    @Override
    public void initView() {
        mDataBinding.devicesList.setLayoutManager(new GridLayoutManager(this, 2));
        mDataBinding.devicesList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeviceDetail device = mAdapter.getItem(position);
            // The requested state is the opposite of the shown one: status 1 asks for off, and any
            // other status, such as 0, asks for on.
            mViewModel.setDeviceSwitch(device.getDeviceId(), device.getSwitchStatus() != 1, device.getOnline());
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getRoomAndDeviceList(id).observe(this, room -> {
            // null once the room is gone
            if (room == null) {
                return;
            }
            mDataBinding.roomName.setText(room.roomDetail.getName());
            boolean empty = room.deviceDetailList == null || room.deviceDetailList.isEmpty();
            // The stub is inflated only on the first empty update; after that it is only toggled,
            // so a later update with devices hides it.
            if (empty && !mDataBinding.notDataContent.isInflated()) {
                mDataBinding.notDataContent.getViewStub().inflate();
            }
            if (mDataBinding.notDataContent.isInflated()) {
                mDataBinding.notDataContent.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
            }
            // The device list replaces the grid's data on every update, empty ones included, so
            // removed devices leave the grid.
            mAdapter.setNewInstance(room.deviceDetailList);
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
    }

    static class DevicesAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {
        DevicesAdapter() {
            super(R.layout.family_main_device_list_item);
            // Taps on the switch button go to the child-click listener set in initListener, not to
            // a row click.
            addChildClickViewIds(R.id.btn_switch);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DeviceDetail item) {
            // Online only when the value is exactly "1"; anything else, null included, counts as
            // offline.
            boolean isOnline = TextUtils.equals(item.getOnline(), "1");
            holder.setText(android.R.id.title, item.getName());
            // The summary and share icon of the item layout are hidden in this grid.
            holder.setGone(android.R.id.summary, true);
            holder.setGone(R.id.ic_share, true);
            holder.setText(R.id.online_status, holder.itemView.getContext().getString(isOnline ? R.string.online : R.string.offline));
            // The mask covers only offline devices.
            holder.setVisible(R.id.mask, !isOnline);
            // Lit only when online and the status is nonzero; for example, an offline device with
            // status 1 shows unlit.
            holder.getView(R.id.btn_switch).setSelected(isOnline && item.getSwitchStatus() != 0);
            // Status -1 hides the switch; setVisible keeps its space in the layout.
            holder.setVisible(R.id.btn_switch, item.getSwitchStatus() != -1);
            ImageView icon = holder.getView(android.R.id.icon);
            // The default product image shows while the icon loads.
            GlideApp.with(icon)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.ic_product_default)
                    .fitCenter()
                    .into(icon);
        }
    }
}
