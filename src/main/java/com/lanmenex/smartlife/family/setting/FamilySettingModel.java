/*
 * Serves the family settings screen by pairing a HouseRepository with a RoomRepository. Reads of
 * house detail, device count and members return database-backed LiveData. loadHouseDetail instead
 * starts a fetch of all rooms and devices through RoomRepository, which answers through a
 * callback. Deleting a house and changing its name or address are handed to HouseRepository with
 * the caller's callback. Both repositories are built from AppDatabase.getInstance(application).
 */
package com.lanmenex.smartlife.family.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.repository.house.HouseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

import java.util.List;

public class FamilySettingModel extends BaseModel {
    private final RoomRepository mRoomRepository;
    private final HouseRepository mHouseRepository;

    public FamilySettingModel(@NonNull Application application) {
        super(application);
        mRoomRepository = new RoomRepository(
                new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mHouseRepository = new HouseRepository(
                new HouseDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<HouseDetail> loadHouseDetailFromDatabase(int houseId) {
        // Comes from the database as LiveData, so observers get later updates to that house row.
        return mHouseRepository.loadHouseDetailLiveData(houseId);
    }

    public void loadHouseDetail(int houseId, OnViewStateCallback<WCloudRoomInfoList> callback) {
        // The rooms and devices fetch reports to the caller's callback, while the database-backed
        // getters serve their data as LiveData.
        mRoomRepository.fetchHouseAllRoomAndDevices(houseId, callback);
    }

    public LiveData<Integer> getDeviceCount(int houseId) {
        // The count is read through the RoomRepository DAO query for the given house, not from the
        // fetch above.
        return mRoomRepository.getDeviceCountFromDao(houseId);
    }

    /**
     * 从数据库中获取所有的家庭成员
     */
    public LiveData<List<MemberDetail>> loadAllMember(int houseId) {
        return mHouseRepository.loadAllMemberFromDao(houseId);
    }

    public void deleteHouse(int houseId, OnViewStateCallback<Object> callback) {
        // The outcome is reported only through the callback; no database LiveData is returned from
        // here.
        mHouseRepository.deleteHouse(houseId, callback);
    }

    public void modifyHouseName(HouseDetail houseDetail, String newName, OnViewStateCallback<Object> callback) {
        // The whole HouseDetail is passed along with the new name, so the caller must already have
        // a loaded house.
        mHouseRepository.modifyHouseName(houseDetail, newName, callback);
    }

    public void modifyHouseAddress(HouseDetail houseDetail, String newAdd, OnViewStateCallback<Object> callback) {
        // Like the name change, this needs the current HouseDetail as well as the new address.
        mHouseRepository.modifyHouseAddress(houseDetail, newAdd, callback);
    }
}
