package com.lanmenex.smartlife.family.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.blankj.utilcode.util.ThreadUtils;
import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.house.HouseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

import java.util.List;

/**
 * Data of the home tab: the current house, its rooms and devices, and the user's house list.
 * Cloud calls are scoped to the current house id at the time of the call.
 */
public class FamilyMainModel extends BaseFamilyModel {

    private final RoomRepository mRoomRepository;
    private final DeviceRepository mDeviceRepository;
    private final HouseRepository mHouseRepository;
    //当前房屋 id，切换房屋时改变
    private final MutableLiveData<Integer> mCurHouseId;
    private final MediatorLiveData<HouseDetail> mHouseDetail = new MediatorLiveData<>();
    private final LiveData<List<HouseDetail>> mHouseDetailList;
    private OnViewStateCallback<HouseDetail> mRefreshCallback = state -> { };

    public FamilyMainModel(@NonNull Application application) {
        super(application);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
        mHouseRepository = new HouseRepository(new HouseDataSourceImpl(application), AppDatabase.getInstance(application));
        mCurHouseId = new MutableLiveData<>(getHouseId());
        // The view-model dereferences every house it gets, so a missing row (null) is not passed on.
        // When the shown house's row goes (deleted, or left), the home shows no house until the
        // house list below takes another of the user's.
        mHouseDetail.addSource(Transformations.switchMap(mCurHouseId, mHouseRepository::loadHouseDetailLiveData), houseDetail -> {
            if (houseDetail != null) {
                mHouseDetail.setValue(houseDetail);
            } else if (mHouseDetail.getValue() != null && mHouseDetail.getValue().getHouseId() == getHouseId()) {
                mHouseDetail.setValue(new HouseDetail());
            }
        });
        // One LiveData for the model's life, so getValue() gives the last loaded list.
        mHouseDetailList = mHouseRepository.loadAllHouseDetail(getUserId());
        // When the current house is not among the user's (none yet, deleted or left), the first
        // of them becomes the shown house, as a house made while the home shows none.
        mHouseDetail.addSource(mHouseDetailList, houses -> {
            if (houses == null || houses.isEmpty()) {
                return;
            }
            for (HouseDetail house : houses) {
                if (house.getHouseId() == getHouseId()) {
                    return;
                }
            }
            switchHouse(houses.get(0).getHouseId());
        });
    }

    /**
     * The current house, following {@link #switchHouse(int)}.
     */
    @Override
    public LiveData<HouseDetail> getHouseDetail() {
        return mHouseDetail;
    }

    public LiveData<List<HouseDetail>> getHouseDetailList() {
        return mHouseDetailList;
    }

    /**
     * The house becomes the current one; its rooms and devices are refreshed from the cloud, as
     * only the current house's are cached, and answered as the last refresh was.
     */
    public void switchHouse(int houseId) {
        useHouse(houseId);
        mRoomRepository.fetchHouseAllRoomAndDevicesConvert(houseId, withHouse(mRefreshCallback));
    }

    /**
     * The answer goes on, on the main thread, once the home holds the answered house: the device
     * property fetch that follows a refresh reads it.
     */
    private OnViewStateCallback<HouseDetail> withHouse(OnViewStateCallback<HouseDetail> callback) {
        mRefreshCallback = callback;
        return state -> ThreadUtils.runOnUiThread(() -> {
            state.onSuccess(mHouseDetail::setValue);
            callback.onCallback(state);
        });
    }

    private void useHouse(int houseId) {
        saveHouseId(houseId);
        mCurHouseId.postValue(houseId);
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
        return mRoomRepository.getAllRoomAndDeviceList(houseId);
    }

    public LiveData<List<DeviceDetail>> getAllDeviceListOrder(int houseId) {
        return mRoomRepository.getAllDeviceListOrder(houseId);
    }

    public List<DeviceDetail> getAllDeviceListByHouseId(int houseId) {
        return mDeviceRepository.getDeviceList(houseId);
    }

    public void updateDeviceList(List<DeviceDetail> deviceDetails) {
        mDeviceRepository.updateDeviceList(deviceDetails);
    }

    /**
     * Refreshes the user's houses first (the house rows come only from that list), keeps the
     * current house if the user still has it or else takes the first, then refreshes the rooms
     * and devices of the current house.
     */
    public void fetchHouseAllRoomAndDevices(OnViewStateCallback<HouseDetail> callback) {
        mHouseRepository.fetchHouseList(state -> {
            state.onSuccess(houses -> {
                boolean kept = false;
                for (ArgHouseInfo house : houses) {
                    kept |= house.getHouseId() == getHouseId();
                }
                if (!kept && !houses.isEmpty()) {
                    useHouse(houses.get(0).getHouseId());
                }
            });
            mRoomRepository.fetchHouseAllRoomAndDevicesConvert(getHouseId(), withHouse(callback));
        });
    }

    public void fetchDeviceProperties(List<WCloudDeviceRequestInfo> deviceList, OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        mDeviceRepository.fetchDeviceProperties(getHouseId(), deviceList, callback);
    }

    public void sendCommand(WCloudDeviceRegistration.CommandParams commandParams, OnViewStateCallback<Object> callback) {
        mDeviceRepository.sendCommand(commandParams, callback);
    }
}
