package com.lanmenex.smartlife.device.modify;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.setting.DeviceSettingModel;

import java.util.Collections;
import java.util.List;

/**
 * After a bind: page 0 names the device, page 1 puts it in a room of the current house; then
 * {@link #getFinishEvent()} fires.
 */
public class ModifyViewModel extends BaseFragmentsViewModel<DeviceSettingModel> {

    /**
     * Set by the activity before any page reads the device.
     */
    public String deviceId;
    public ConfigurationParams param;

    private LiveData<DeviceDetail> mDevice;
    private final SingleLiveEvent<Boolean> mFinishEvent = new SingleLiveEvent<>();

    public ModifyViewModel(@NonNull Application application, DeviceSettingModel model) {
        super(application, model);
    }

    /**
     * The bound device as stored by the bind.
     */
    public LiveData<DeviceDetail> getDevice() {
        if (mDevice == null) {
            mDevice = mModel.getDeviceById(deviceId);
        }
        return mDevice;
    }

    /**
     * The room the bound device is in, as stored.
     */
    public LiveData<RoomDetail> getDeviceRoom() {
        return Transformations.switchMap(getDevice(),
                detail -> detail == null ? null : mModel.getRoomById(detail.getRoomId()));
    }

    public LiveData<List<RoomDetail>> getCurHouseAllRooms() {
        return mModel.getCurHouseAllRooms();
    }

    public SingleLiveEvent<Boolean> getFinishEvent() {
        return mFinishEvent;
    }

    /**
     * An unchanged name goes on to the room page without a request.
     */
    public void modifyDeviceName(String name) {
        DeviceDetail detail = getDevice().getValue();
        if (detail == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
            return;
        }
        if (TextUtils.equals(name, detail.getName())) {
            navigate(1);
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyDeviceName(detail, name, state -> state
                .onSuccess(info -> {
                    // The room change below writes the whole row, so it must carry the new name.
                    detail.setName(name);
                    navigate(1);
                })
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(aVoid -> getShowLoadingViewEvent().postValue(false)));
    }

    /**
     * No room, or the device's room already, finishes without a request.
     */
    public void modifyDeviceRoom(RoomDetail room) {
        DeviceDetail detail = getDevice().getValue();
        if (detail == null || room == null || room.getRoomId() == detail.getRoomId()) {
            mFinishEvent.postValue(true);
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyDeviceRoom(Collections.singletonList(detail), room, state -> state
                .onSuccess(o -> mFinishEvent.postValue(true))
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(aVoid -> getShowLoadingViewEvent().postValue(false)));
    }
}
