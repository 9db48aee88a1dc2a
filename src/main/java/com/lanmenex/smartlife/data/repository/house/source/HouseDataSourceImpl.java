/*
 * Performs house operations against the cloud through WCloudHouseManager and keeps the local Room
 * house table in step with the server. Every method follows the same order: send the request,
 * then, only in the success callback, write the result to AppDatabase and after that notify the
 * caller. The database is therefore already updated when the caller hears of success, and it is
 * left untouched on failure. Some methods answer in the SDK's raw callback form. createHouse with
 * rooms and both modify methods turn results into ViewState success or error values carrying the
 * server's error code and message.
 */
package com.lanmenex.smartlife.data.repository.house.source;

import android.app.Application;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.family.WCloudHouseManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HouseDataSourceImpl implements HouseDataSource {
    /**
     * Held only to reach the AppDatabase singleton from inside the network callbacks.
     */
    private Application mApplication;
    
    public HouseDataSourceImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback) {
        // The manager is obtained from initialize() on every call instead of being kept in a
        // field.
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        houseManager.fetchHouseList(new WCloudHttpCallback<List<ArgHouseInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgHouseInfo> argHouseInfoList) {
                // Each server record is converted before the transaction opens, so only database
                // writes run inside it.
                List<HouseDetail> houseDetailList = new ArrayList<>();
                for (ArgHouseInfo info: argHouseInfoList) {
                    houseDetailList.add(new HouseDetail().convert(info));
                }

                // Clearing and inserting in one transaction replaces the cached list as a whole:
                // houses removed on the server also disappear locally, and Room's LiveData
                // observers are refreshed after commit instead of seeing an empty table between
                // the two steps.
                AppDatabase.getInstance(mApplication).runInTransaction(() -> {
                    AppDatabase.getInstance(mApplication).houseDao().clear();
                    AppDatabase.getInstance(mApplication).houseDao().insertHouse(houseDetailList);
                });

                // The caller receives the unconverted SDK list, not the HouseDetail rows just
                // stored.
                callback.argHttpSuccessCallback(argHouseInfoList);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.argHttpFailureCallback(argHTTPError);
            }
        });
    }

    @Override
    public void createHouse(String name, WCloudHttpCallback<ArgHouseInfo> callback) {
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        houseManager.createNewHouse(name, "", new WCloudHttpCallback<ArgHouseInfo>() {
            @Override
            public void argHttpSuccessCallback(ArgHouseInfo argHouseInfo) {
                // Only this one row is inserted; the rest of the cached list stays as it was.
                AppDatabase.getInstance(mApplication).houseDao().insertHouse(new HouseDetail().convert(argHouseInfo));
                callback.argHttpSuccessCallback(argHouseInfo);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.argHttpFailureCallback(argHTTPError);
            }
        });
    }

    @Override
    public void createHouse(String name, List<String> roomList, OnViewStateCallback<ArgHouseInfo> callback) {
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        houseManager.createNewHouse(name, "", roomList, new WCloudHttpCallback<ArgHouseInfo>() {
            @Override
            public void argHttpSuccessCallback(ArgHouseInfo argHouseInfo) {
                HouseDetail houseDetail = new HouseDetail().convert(argHouseInfo);
                // The room count comes from the names sent, not from the server reply: ["Kitchen",
                // "Bedroom"] stores 2, while null or an empty list stores 0.
                houseDetail.setRoomNum(roomList != null && !roomList.isEmpty() ? roomList.size() : 0);
                AppDatabase.getInstance(mApplication).houseDao().insertHouse(houseDetail);
                callback.onCallback(ViewState.ofSuccess(argHouseInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                // Failures become ViewState errors with the SDK's code and message, so this caller
                // never handles WCloudHTTPError directly.
                callback.onCallback(ViewState.ofError(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    @Override
    public void deleteHouse(final int houseId, WCloudHttpCallback<Object> callback) {
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        // The SDK takes the id as text, so 42 becomes "42"; the local row with that id is deleted
        // only after the server confirms.
        houseManager.deleteHouse(houseId + "", new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                AppDatabase.getInstance(mApplication).houseDao().deleteHouseById(houseId);
                callback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.argHttpFailureCallback(argHTTPError);
            }
        });
    }

    @Override
    public void modifyHouseName(HouseDetail houseDetail, String newName, OnViewStateCallback<Object> callback) {
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        houseManager.modifyHouseName(newName, houseDetail.getHouseId() + "", new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // The caller's HouseDetail object is changed in place and then written back, so
                // anyone holding that instance also sees the new name; on failure it is left
                // unchanged.
                houseDetail.setName(newName);
                AppDatabase.getInstance(mApplication).houseDao().updateHouse(houseDetail);
                callback.onCallback(ViewState.ofSuccess(o));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.onCallback(ViewState.ofError(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    @Override
    public void modifyHouseAddress(HouseDetail houseDetail, String newAddress, OnViewStateCallback<Object> callback) {
        WCloudHouseManager houseManager = WCloudHouseManager.initialize();
        houseManager.modifyHouseAddr(newAddress, houseDetail.getHouseId() + "", new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // Same order as the name change: change the shared instance, update the stored
                // row, then report success.
                houseDetail.setAddress(newAddress);
                AppDatabase.getInstance(mApplication).houseDao().updateHouse(houseDetail);
                callback.onCallback(ViewState.ofSuccess(o));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.onCallback(ViewState.ofError(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }
}
