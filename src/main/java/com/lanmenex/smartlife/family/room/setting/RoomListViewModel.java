package com.lanmenex.smartlife.family.room.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;

import java.util.List;

public class RoomListViewModel extends BaseViewModel<RoomListModel> {

    public RoomListViewModel(@NonNull Application application, RoomListModel model) {
        super(application, model);
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
        return mModel.getRoomList(houseId);
    }
}
