/*
 * Shows a device's ID, IP, MAC, name, room and product key, and lets the owner rename the device
 * or move it to another room of the current house. Intent extras fill the fixed rows in initView.
 * LiveData from DeviceSettingViewModel fills the rest and tracks the device's current room and the
 * house's room list, both of which the room dialog needs before it can open. Edits are sent
 * through the view model. A websocket refresh event for this device opens the main screen and
 * closes this activity.
 */
package com.lanmenex.smartlife.device.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.ws.WebsocketRefreshEvent;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceInfoActivityBinding;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class DeviceInfoActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceInfoActivityBinding> implements View.OnClickListener {

    /**
     * Filled from intent extras of the same names by DeviceInfoActivity$$ARouter$$Autowired;
     * roomId is later replaced by the device's own room id.
     */
    @Autowired(name = "deviceId")
    String deviceId;

    @Autowired(name = "roomId")
    int roomId;

    @Autowired(name = "ip")
    String ip;

    @Autowired(name = "mac")
    String mac;

    DeviceDetail mDeviceDetail;
    SwitchRoomAdapter mRoomAdapter;
    /**
     * Null until getCurHouseAllRooms emits; showSwitchRoomDialog returns early while it is null.
     */
    List<RoomDetail> mRoomDetails;
    BottomListDialog dialog;
    /**
     * The device's current room as last emitted by getRoomById; it marks the selected row when the
     * room dialog opens and may still be null at that point.
     */
    RoomDetail curRoomDetail;

    @Override
    public void onClick(View v) {
        if (v == mDataBinding.llDeviceName) {
            // The dialog starts with the name shown now and submits it trimmed, e.g. "  Cam 1 "
            // becomes "Cam 1"; the device id comes from the intent extra.
            CommonEditDialog.show(DeviceInfoActivity.this,
                    getString(R.string.room_add_title),
                    mDataBinding.tvDeviceName.getText().toString(),
                    getString(R.string.device_name_input_hint),
                    true,
                    name -> mViewModel.modifyDeviceName(deviceId, name.toString().trim()));
        } else if (v == mDataBinding.llDeviceRoom) {
            showSwitchRoomDialog();
        }
    }

    @Override
    protected void initViewObservable() {
        //监听设备详情信息
        mViewModel.getDeviceById(deviceId).observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                // Null emissions are ignored, so the screen keeps the last values shown.
                if(deviceDetail == null)
                    return;
                mDeviceDetail = deviceDetail;
                roomId = mDeviceDetail.getRoomId();
                // A room observer is added on each device emission and bound to this activity's
                // lifecycle, so curRoomDetail follows the room the device is in.
                mViewModel.getRoomById(roomId).observe(DeviceInfoActivity.this, new Observer<RoomDetail>() {
                    @Override
                    public void onChanged(RoomDetail roomDetail) {
                        curRoomDetail = roomDetail;
                    }
                });
                if(mDeviceDetail!=null){
                    // Empty values keep the text the layout already shows rather than blanking it.
                    if (!TextUtils.isEmpty(mDeviceDetail.getName())) {
                        mDataBinding.tvDeviceName.setText(mDeviceDetail.getName());
                    }

                    if(!TextUtils.isEmpty(mDeviceDetail.getRoomName())){
                        mDataBinding.tvDeviceRoom.setText(mDeviceDetail.getRoomName());
                    }

                    if(!TextUtils.isEmpty(mDeviceDetail.getProductKey())){
                        mDataBinding.tvProductkeyInfo.setText(mDeviceDetail.getProductKey());
                    }

                    //设备不属于当前用户，则不允许修改名称和切换房间
                    if (!TextUtils.equals(mDeviceDetail.getOwnerId(), mViewModel.getUserId())) {
                        mDataBinding.llDeviceName.setEnabled(false);
                        mDataBinding.arrowDeviceName.setVisibility(View.GONE);
                        mDataBinding.llDeviceRoom.setVisibility(View.GONE);
                        mDataBinding.lineDeviceRoom.setVisibility(View.GONE);
                    }
                }

            }
        });

        mViewModel.getModifyDeviceName().observe(this, new Observer<WCloudDeviceBasicInfo>() {
            @Override
            public void onChanged(WCloudDeviceBasicInfo wCloudDeviceBasicInfo) {
                // Shows the new name at once from the rename result; a null or empty name keeps
                // the current text.
                if(!TextUtils.isEmpty(wCloudDeviceBasicInfo.getName())){
                    mDataBinding.tvDeviceName.setText(wCloudDeviceBasicInfo.getName());
                }
            }
        });

        mViewModel.getCurHouseAllRooms().observe(this, new Observer<List<RoomDetail>>() {
            @Override
            public void onChanged(List<RoomDetail> roomDetails) {
                mRoomDetails = roomDetails;
            }
        });

        mViewModel.getShowLoadingViewEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                toggleLoading(show);
            }
        });
        mViewModel.getShowErrorViewEvent().observe(this, new Observer<ViewState.Error<?>>() {
            @Override
            public void onChanged(ViewState.Error<?> error) {
                // The error's own message is the fallback, so the empty-name hint (code -1) shows.
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), error.code, error.message));
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_info_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(R.string.device_info);

        // These rows show intent extras only and keep the layout text when an extra is missing.
        if (!TextUtils.isEmpty(deviceId)) {
            mDataBinding.tvDeviceUuid.setText(deviceId);
        }

        if (!TextUtils.isEmpty(ip)) {
            mDataBinding.tvDeviceIp.setText(ip);
        }

        if (!TextUtils.isEmpty(mac)) {
            mDataBinding.tvDeviceMac.setText(mac);
        }
    }

    /**
     * Reuses one adapter and one dialog: the first call builds the dialog and its click handler,
     * and later calls refresh the adapter and show the dialog again. Nothing is shown until both
     * the room list and the device have loaded.
     */
    private void showSwitchRoomDialog() {
        if (null == mRoomAdapter) {
            mRoomAdapter = new SwitchRoomAdapter();
        }
        if(mRoomDetails==null || mDeviceDetail == null){
            return;
        }

        // Each opening takes the selection from curRoomDetail, replacing whatever an earlier tap
        // set.
        mRoomAdapter.mCurRoom = curRoomDetail;
        mRoomAdapter.setNewInstance(mRoomDetails);
        if(this.dialog==null) {
            this.dialog = BottomListDialog.show(this, getString(R.string.device_switch_room), 5, mRoomAdapter);

            this.dialog.setItemClickListener((dialog, adapter, view, position) -> {
                RoomDetail room = mRoomAdapter.getItem(position);
                // Rooms are compared by id; tapping the current room only closes the dialog, while
                // another room, or any room when none is known, is marked and sent as the device's
                // new room.
                if (mRoomAdapter.mCurRoom == null || room.getRoomId() != mRoomAdapter.mCurRoom.getRoomId()) {
                    mRoomAdapter.mCurRoom = mRoomAdapter.getItem(position);
                    mRoomAdapter.notifyDataSetChanged();
                    mViewModel.modifyDeviceRoom(mDeviceDetail, mRoomAdapter.mCurRoom);
                }
                dialog.dismiss();
            });
        }else{
            this.dialog.show(this);
        }




    }

    @Override
    public void initListener() {
        mDataBinding.llDeviceName.setOnClickListener(this);
        mDataBinding.llDeviceRoom.setOnClickListener(this);
        // Copies only when an ID was passed in; otherwise the tap does nothing.
        mDataBinding.llDeviceUuid.setOnClickListener(v -> {
            //复制设备ID
            if (!TextUtils.isEmpty(deviceId)) {
                ClipboardUtils.copyText(deviceId);
                ToastUtils.showShort(R.string.device_uuid_copy);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Subscribe
    public void onEvent(WebsocketRefreshEvent event) {
        // TextUtils.equals accepts nulls, so a missing deviceId matches only an event whose device
        // id is also null; a match opens /main/index and finishes this screen.
        if (TextUtils.equals(deviceId, event.getDeviceId())) {
            ARouter.getInstance().build("/main/index").navigation();
            finish();
        }
    }

    /**
     * Marks the row whose room id equals mCurRoom's as selected; the activity sets mCurRoom and
     * must call notifyDataSetChanged after changing it for the rows to redraw.
     */
    public static class SwitchRoomAdapter extends BottomListDialog.ListItemAdapter<RoomDetail> {
        public RoomDetail mCurRoom;

        public SwitchRoomAdapter() {
            super(R.layout.device_switch_room_dialog_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RoomDetail item) {
            helper.setText(R.id.tv_room_name, item.getName());
            helper.itemView.setSelected(mCurRoom != null && item.getRoomId() == mCurRoom.getRoomId());
        }
    }
}
