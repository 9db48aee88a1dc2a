/*
 * Gives the room settings screen its room and device data and passes room edits on to the
 * repositories. The getRoomAndDeviceList and getOtherDeviceList methods return LiveData straight
 * from RoomRepository. loadRoomInfo fetches every room of a house and reports back the one room
 * asked for. Renaming a room goes to RoomRepository and moving devices goes to DeviceRepository,
 * each with the caller's callback unchanged. Both repositories are built from
 * AppDatabase.getInstance(application) together with their own data source.
 */
package com.lanmenex.smartlife.family.room.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.util.List;

public class RoomSettingModel extends BaseModel {
    private final RoomRepository mRoomRepository;
    private final DeviceRepository mDeviceRepository;

    public RoomSettingModel(@NonNull Application application) {
        super(application);
        mRoomRepository = new RoomRepository(
                new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(
                new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId) {
        // Uses getHouseId() from BaseModel as the house, whereas the two-argument overload lets
        // the caller pick it.
        return mRoomRepository.getRoomAndDeviceList(roomId, getHouseId());
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId, int houseId) {
        return mRoomRepository.getRoomAndDeviceList(roomId, houseId);
    }

    public LiveData<List<DeviceDetail>> getOtherDeviceList(int houseId, int roomId) {
        // Adds getUserId() from BaseModel as the third argument, so callers give only the house
        // and room.
        return mRoomRepository.getAllOtherDeviceByRoomId(houseId, roomId, getUserId());
    }

    public void loadRoomInfo(int houseId, int roomId, OnViewStateCallback<RoomDetail> callback) {
        mRoomRepository.fetchHouseAllRoomAndDevices(houseId, argState -> argState
                .onSuccess(argData -> {
                    // A null or empty room list is sent as a DATA_ERROR state rather than as an
                    // empty success, and the return stops the success path.
                    if (argData.getRoomList() == null || argData.getRoomList().isEmpty()) {
                        WCloudHTTPError.ErrorType type = WCloudHTTPError.ErrorType.DATA_ERROR;
                        callback.onCallback(ViewState.ofError(type.getErrorCode(), type.getErrorMsg()));
                        return;
                    }
                    // Stays blank if no entry matches roomId, and a blank RoomDetail is still sent
                    // as success. If several entries share the id, each one is converted in turn
                    // and the last one wins.
                    RoomDetail room = new RoomDetail();
                    for (WCloudRoomInfoList.WCloudRoomInfo argRoomInfo : argData.getRoomList()) {
                        if (argRoomInfo.getId() != roomId) {
                            continue;
                        }
                        room.convert(argRoomInfo);
                    }
                    callback.onCallback(ViewState.ofSuccess(room));
                })
                .onError(error -> {
                    // Repository failures reach the caller with their own code and message
                    // unchanged.
                    callback.onCallback(ViewState.ofError(error.code, error.message));
                }));
    }

    //修改房间名称
    public void modifyRoomName(int roomId, final String newName, OnViewStateCallback<String> callback) {
        // Passes the caller's callback straight through, so loading and error handling stay with
        // the caller.
        mRoomRepository.modifyRoomName(roomId, newName, callback);
    }

    /**
     * 移动设备到另一个房间
     */
    public void modifyDeviceRoom(
            List<DeviceDetail> details,
            RoomDetail newRoom,
            OnViewStateCallback<Object> callback) {
        // Takes a list, so one call can move several devices into newRoom.
        mDeviceRepository.modifyDeviceRoom(details, newRoom, callback);
    }

}
