/*
 * Data layer for the scan screen. It builds user, device and room repositories over the shared
 * AppDatabase. shareHouse passes straight through to the user repository. shareDeviceByShareCode
 * asks the device repository to share and, on success, reloads all rooms and devices of the
 * current house, reporting success only from that reload's onComplete. A failed share becomes an
 * error ViewState with the HTTP error's code and message, and no reload runs.
 */
package com.lanmenex.smartlife.scan;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class ScanMainModel extends BaseModel {
    private UserRepository mUserRepository;
    private DeviceRepository mDeviceRepository;
    private RoomRepository mRoomRepository;


    public ScanMainModel(Application application) {
        super(application);
        // One database instance backs all three repositories.
        AppDatabase database = AppDatabase.getInstance(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), database);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), database);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), database);
    }

    public void shareHouse(int houseId, String accountName, OnViewStateCallback<Object> shareResultFunction) {
        mUserRepository.shareHouse(houseId, accountName, shareResultFunction);
    }

    public void shareDeviceByShareCode(String shareCode, OnViewStateCallback<Object> callback) {
        mDeviceRepository.shareDeviceByShareCode(shareCode, new WCloudHttpCallback<Object>() {

            @Override
            public void argHttpSuccessCallback(Object shareResult) {
                // getHouseId comes from BaseModel and names the house whose rooms and devices are
                // reloaded.
                mRoomRepository.fetchHouseAllRoomAndDevicesConvert(getHouseId(), viewstate -> {
                    viewstate.onComplete(o -> {
                        // Success is sent from the reload's onComplete handler and carries the
                        // share result, not the reload data.
                        callback.onCallback(ViewState.ofSuccess(shareResult));
                    });
                });
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                // The HTTP error's code and message are passed on unchanged; the view model posts
                // them as is.
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }
}
