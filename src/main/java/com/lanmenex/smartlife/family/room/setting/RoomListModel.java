package com.lanmenex.smartlife.family.room.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

import java.util.List;

/**
 * The rooms of a house, with their devices, from the local cache; rooms added, deleted and
 * ordered through the cloud.
 */
public class RoomListModel extends BaseModel {
    private final RoomRepository mRoomRepository;

    public RoomListModel(@NonNull Application application) {
        super(application);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
        return mRoomRepository.getAllRoomAndDeviceList(houseId);
    }

    public void createNewRoom(int houseId, String name, OnViewStateCallback<WCloudRoomInfoList.WCloudRoomInfo> callback) {
        mRoomRepository.createNewRoom(houseId, name, callback);
    }

    /**
     * Once the cloud has deleted the room, the house is reloaded: the cloud has moved the room's
     * devices out of it.
     */
    public void deleteRoom(int houseId, int roomId, OnViewStateCallback<Object> callback) {
        mRoomRepository.deleteRoomById(houseId, roomId, state -> state
                .onSuccess(data -> mRoomRepository.fetchHouseAllRoomAndDevices(houseId, reload -> callback.onCallback(state)))
                .onError(error -> callback.onCallback(state)));
    }

    public void modifyRoomOrder(List<RoomDetail> rooms, OnViewStateCallback<Object> callback) {
        mRoomRepository.modifyRoomOrder(rooms, callback);
    }
}
