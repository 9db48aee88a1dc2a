/*
 * Turns the room list screen's actions into RoomListModel calls and sends every failure to the
 * shared error event, which RoomListFragment shows as a toast. The callbacks handle only errors; a
 * success posts nothing here, and the list the screen shows is the LiveData from getRoomList.
 */
package com.lanmenex.smartlife.family.room.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.family.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListViewModel extends BaseViewModel<RoomListModel> {

    public RoomListViewModel(@NonNull Application application, RoomListModel model) {
        super(application, model);
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
        return mModel.getRoomList(houseId);
    }

    /**
     * An empty name posts error code -2 with the room name hint and sends no request.
     */
    public void createRoom(int houseId, String name) {
        // TextUtils.isEmpty also counts null as empty.
        if (TextUtils.isEmpty(name)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.room_name_input_hint)));
            return;
        }
        mModel.createNewRoom(houseId, name, state -> state.onError(getShowErrorViewEvent()::postValue));
    }

    public void deleteRoom(int houseId, int roomId) {
        mModel.deleteRoom(houseId, roomId, state -> state.onError(getShowErrorViewEvent()::postValue));
    }

    /**
     * The room at the position changes places with the one above it, and the cloud gets the new
     * order.
     */
    public void moveUp(List<RoomAndDeviceList> rooms, int position) {
        // RoomDetail entries are copied in the order of the displayed rooms, so the positions
        // match the adapter.
        List<RoomDetail> order = new ArrayList<>();
        for (RoomAndDeviceList room : rooms) {
            order.add(room.roomDetail);
        }
        // Example: rooms A, B, C with position 2 become A, C, B. position must be at least 1,
        // which the fragment checks.
        Collections.swap(order, position - 1, position);
        // The whole reordered list is sent, not just the two rooms that moved.
        mModel.modifyRoomOrder(order, state -> state.onError(getShowErrorViewEvent()::postValue));
    }
}
