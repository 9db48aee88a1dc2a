/*
 * Connects the room settings UI to RoomSettingModel. Queries are passed through as LiveData. The
 * rename and move actions show the loading view before they start, post failures to the error view
 * event, and hide the loading view when the operation completes; the value from a success is not
 * used.
 */
package com.lanmenex.smartlife.family.room.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;

import java.util.Collections;
import java.util.List;

public class RoomSettingViewModel extends BaseViewModel<RoomSettingModel> {
    private LiveData<RoomAndDeviceList> mDeviceListLiveData;

    public RoomSettingViewModel(
            @NonNull Application application, @NonNull RoomSettingModel model) {
        super(application, model);
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId, int houseId) {
        // Each call asks the model for a new LiveData and stores it in mDeviceListLiveData,
        // replacing any earlier one.
        return mDeviceListLiveData = mModel.getRoomAndDeviceList(roomId, houseId);
    }

    public LiveData<List<DeviceDetail>> getOtherDeviceList(int houseId, int roomId) {
        return mModel.getOtherDeviceList(houseId, roomId);
    }

    public void modifyName(int roomId, String newName) {
        // Posted before the request so the loading view shows at once; onComplete turns it off
        // again whether the result was a success or an error.
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyRoomName(roomId, newName, state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
    }

    /***
     * 移动设备到新房间
     */
    public void modifyDeviceRoom(DeviceDetail detail, RoomDetail newRoom) {
        getShowLoadingViewEvent().postValue(true);
        // The single device is wrapped in a one-element list because the model's move operation
        // takes a list.
        mModel.modifyDeviceRoom(Collections.singletonList(detail), newRoom, state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
    }
}
