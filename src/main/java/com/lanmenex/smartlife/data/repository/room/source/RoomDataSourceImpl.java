/*
 * Talks to the room service through WCloudRoomManager.initialize() and updates the local database
 * from each successful reply before handing that reply to the caller. A full house fetch rebuilds
 * the cached rooms, members, device groups and devices for the house inside one transaction. It
 * keeps the known online and switch states of devices that still exist. Delete, rename and reorder
 * patch single rows instead, while room creation only forwards the reply. Ids are sent to the
 * service as strings built by concatenation, so houseId 12 becomes "12".
 */
package com.lanmenex.smartlife.data.repository.room.source;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.dao.DeviceDao;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomOrderInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class RoomDataSourceImpl implements RoomDataSource {
    private Application mApplication;

    public RoomDataSourceImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void fetchHouseAllRoomAndDevices(int houseId, WCloudHttpCallback<WCloudRoomInfoList> callback) {
        // The local cache is rewritten before the caller's success callback, so when the caller
        // reacts the database already matches the reply. A failure leaves the cache untouched.
        WCloudRoomManager.initialize().fetchHouseRoomListAndDeives("" + houseId, new WCloudHttpCallback<WCloudRoomInfoList>() {
            @Override
            public void argHttpSuccessCallback(WCloudRoomInfoList data) {
                //更新本地缓存
                updateDatabase(houseId, data);
                callback.argHttpSuccessCallback(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    private void updateDatabase(int houseId, WCloudRoomInfoList roomInfoList){
        // A null reply skips caching entirely, while null room, device or member lists below are
        // treated as empty. A group list must also be non-empty to be read.
        if(roomInfoList == null){
            return;
        }
        // 转换数据
        List<RoomDetail> roomArr = new ArrayList<>();
        List<DeviceDetail> deviceArr = new ArrayList<>();
        // Rooms are converted even when they hold no devices. Devices in a room get the reply's
        // house id plus their room's name and id, while house-level devices further down get only
        // the house id.
        if (roomInfoList.getRoomList() != null) {
            for (WCloudRoomInfoList.WCloudRoomInfo roomInfo: roomInfoList.getRoomList()) {
                roomArr.add(new RoomDetail().convert(roomInfo));
                if(null == roomInfo.getDeviceList()){
                    continue;
                }
                for(WCloudDevice device : roomInfo.getDeviceList()){
                    DeviceDetail detail = new DeviceDetail().convert(device);
                    detail.setHouseId(roomInfoList.getHouseId());
                    detail.setRoomName(roomInfo.getName());
                    detail.setRoomId(roomInfo.getId());
                    deviceArr.add(detail);
                }
            }
        }
        if (roomInfoList.getDeviceList() != null) {
            // 非房间设备属性
            for(WCloudDevice device : roomInfoList.getDeviceList()){
                DeviceDetail detail = new DeviceDetail().convert(device);
                detail.setHouseId(roomInfoList.getHouseId());
                deviceArr.add(detail);
            }
        }

        List<MemberDetail> memberList = new ArrayList<>();
        if (roomInfoList.getHouseMember() != null) {
            // 添加member
            for (WCloudRoomInfoList.WCloudHouseMember hm: roomInfoList.getHouseMember()) {
                MemberDetail detail = new MemberDetail().convert(hm);
                detail.setHouseId(roomInfoList.getHouseId());
                memberList.add(detail);
            }
        }
        // Groups are stored as device rows with type zdk_group and the group id as a string device
        // id. They take their house id from the houseId argument rather than from the reply.
        List<DeviceDetail> groupArr = new ArrayList<>();
        if(roomInfoList.getDeviceGroupList() != null && !roomInfoList.getDeviceGroupList().isEmpty()){
            for(WCloudGroupInfo info : roomInfoList.getDeviceGroupList()){
                DeviceDetail detail = new DeviceDetail();
                detail.setIcon(info.getProductIcon());
                detail.setName(info.getGroupName());
                detail.setProductKey(info.getProductKey());
                detail.setHouseId(houseId);
                detail.setDeviceId(""+ info.getGroupId());
                detail.setDeviceType("zdk_group");
                detail.setBindTime(info.getCreateTime());
                detail.setLabel(info.getLabel());
                groupArr.add(detail);
            }
        }
        final List<DeviceDetail> deviceDetails = deviceArr;

        // Running every step in one transaction keeps the clears and reinserts together, and an
        // exception inside rolls back to the previous cache.
        AppDatabase.getInstance(mApplication).runInTransaction(()->{
            LogUtils.d("删除房子相关信息:", houseId);
            final DeviceDao dao = AppDatabase.getInstance(mApplication).deviceDao();

            // Existing device rows are read before anything is deleted, so their online and switch
            // states can be carried over to the new rows.
            List<DeviceDetail> deviceList = dao.loadAllDevicesByHouseId(houseId);

            //删除房子下的设备组数据
            dao.clearGroup(houseId);
            // An empty device list from the reply clears the house's cloud devices through a
            // dedicated DAO call, in place of the per-device comparison.
            if(deviceDetails.isEmpty()){
                AppDatabase.getInstance(mApplication).deviceDao().clearCloudDevice(houseId);
            }else{
                List<DeviceDetail> diffList = new ArrayList<>();
                // Every new row starts as online "-1" and keeps that value only if no cached
                // device shares its device id.
                for (DeviceDetail newDetail : deviceDetails) {
                    //初始化所有设备状态为-1
                    newDetail.setOnline("-1");
                }
                //设置设备在线状态
                for (DeviceDetail dd : deviceList) {
                    //排除本地设备
                    if("local_ble".equalsIgnoreCase(dd.getDeviceType())){
                        // Devices of type local_ble are never compared or added to the delete
                        // list, so they stay cached even when the reply does not list them.
                        continue;
                    }
                    // Example: the cache holds A with online "1", B, and a local_ble device C, and
                    // the reply has A and D. A takes online "1" and its switch status, D stays at
                    // "-1", B goes to the delete list, and C is untouched.
                    boolean isFindNewDetail = false;
                    for (DeviceDetail newDetail : deviceDetails) {
                        if(TextUtils.equals(dd.getDeviceId(),newDetail.getDeviceId())){
                            newDetail.setOnline(dd.getOnline());
                            newDetail.setSwitchStatus(dd.getSwitchStatus());
                            isFindNewDetail = true;
                            break;
                        }
                    }
                    if(!isFindNewDetail){
                        LogUtils.d("设备不在新数据列表中，加入删除列表", dd.getName());
                        diffList.add(dd);
                    }
                }
                if(!diffList.isEmpty()){
                    LogUtils.d("删除多余的数据条数:",diffList.size());
                    dao.deleteDeviceList(diffList);
                }
            }

            // Rooms and members are replaced wholesale. The house room count is set to the number
            // of rooms in the reply rather than adjusted.
            AppDatabase.getInstance(mApplication).roomDao().clear(houseId);
            AppDatabase.getInstance(mApplication).memberDao().clear(houseId);
            AppDatabase.getInstance(mApplication).houseDao().replaceRoomNum(roomArr.size(),houseId);
            AppDatabase.getInstance(mApplication).roomDao().insertRoom(roomArr);
            dao.insertDevices(deviceDetails);
            // Groups were cleared earlier in the transaction and are reinserted only when the
            // reply has any, so a reply without groups leaves the house with none cached.
            if(!groupArr.isEmpty()){
               dao.insertDevices(groupArr);
            }
            AppDatabase.getInstance(mApplication).memberDao().insertMember(memberList);
        });
    }

    @Override
    public void deleteRoomById(int houseId, int roomId, WCloudHttpCallback<Object> callback) {
        WCloudRoomManager.initialize().deleteRoom("" + roomId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                //数据库操作
                AppDatabase.getInstance(mApplication).houseDao().roomNumUpdate(-1,houseId);
                // The cache changes only after the server succeeds: the room count drops by 1 and
                // the room row is removed before the caller is told.
                AppDatabase.getInstance(mApplication).roomDao().deleteRoomById(roomId);
                callback.argHttpSuccessCallback(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void createNewRoom(int houseId, String name, WCloudHttpCallback<WCloudRoomInfoList.WCloudRoomInfo> callback) {
        WCloudRoomManager.initialize().createNewRoom("" + houseId, name, new WCloudHttpCallback<WCloudRoomInfoList.WCloudRoomInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudRoomInfoList.WCloudRoomInfo data) {
                // Unlike delete, rename and reorder, creation writes nothing to the database here;
                // RoomRepository.createNewRoom caches the new room and raises the count.
                callback.argHttpSuccessCallback(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void modifyRoomName(int roomId, String roomName, WCloudHttpCallback<Object> callback) {
        WCloudRoomManager.initialize().modifyRoomName("" + roomId, roomName, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                //数据库操作
                AppDatabase.getInstance(mApplication).roomDao().updateName(roomId,roomName);
                // The new name goes to the room row and is also passed with the room id to the
                // device DAO, so cached devices' room names follow the rename.
                AppDatabase.getInstance(mApplication).deviceDao().updateRoomName(roomName,roomId);
                callback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void modifyRoomOrder(List<WCloudRoomOrderInfo> orderInfoList, WCloudHttpCallback<Object> callback) {
        WCloudRoomManager.initialize().modifyRoomOrder(orderInfoList, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // Each order number is written by room id, one DAO call per entry, from the same
                // list that was sent to the server.
                for (WCloudRoomOrderInfo info : orderInfoList) {
                    AppDatabase.getInstance(mApplication).roomDao().updateOrderNum(info.getRoom_id(),info.getOrder_number());
                }
                callback.argHttpSuccessCallback(o);

            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }
}
