/*
 * Gives view models one place to read rooms, devices and a house's device count as LiveData
 * queries on the local database. It also runs room changes against the server through a
 * RoomDataSource. Each remote call turns the data source's WCloudHttpCallback into a ViewState for
 * an OnViewStateCallback: success wraps a result, and failure wraps the error's code and message.
 * Local writes are split between this class and the data source. Room creation writes here,
 * reorder writes in both places, and fetch, delete and rename are cached by the data source alone.
 */
package com.lanmenex.smartlife.data.repository.room;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSource;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomOrderInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class RoomRepository extends BaseRepository {

    private final RoomDataSource mDataSource;//远程服务器
    /**
     * Read directly by the query methods below, and written here only after a successful room
     * creation or reorder.
     */
    private final AppDatabase mDatabase;
    private MutableLiveData<ViewState<?>> mNetState = new MutableLiveData<>();//网络请求状态

    public RoomRepository(RoomDataSource remote,AppDatabase dataBase) {
        this.mDataSource = remote;
        this.mDatabase = dataBase;
    }

    /**
     * Argument order differs between these helpers: device queries take houseId then roomId, while
     * getRoomAndDeviceList takes roomId then houseId, so check the order when calling.
     */
    public LiveData<List<DeviceDetail>> loadAllDeviceFromDao(int houseId,int roomId) {
        return mDatabase.deviceDao().loadAllDeviceByRoomId(houseId,roomId);
    }

    public LiveData<Integer> getDeviceCountFromDao(int houseId) {
        return mDatabase.deviceDao().getDeviceCount(houseId);
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId, int houseId) {
        return mDatabase.roomDao().loadRoomAndDeviceListById(roomId, houseId);
    }

    public LiveData<RoomDetail> getRoomById(int roomId) {
        return mDatabase.roomDao().loadRoomById(roomId);
    }

    public LiveData<List<RoomAndDeviceList>> getAllRoomAndDeviceList(int houseId) {
        return mDatabase.roomDao().loadAllRoomAndDeviceListById(houseId);
    }

    public LiveData<List<DeviceDetail>> getAllDeviceListOrder(int houseId){
        return mDatabase.deviceDao().loadLiveDataAllDevicesByHouseId(houseId);
    }

    public LiveData<List<DeviceDetail>> getAllOtherDeviceByRoomId(int houseId, int roomId, String ownerId) {
        return mDatabase.deviceDao().loadAllOtherDeviceByRoomId(houseId, roomId, ownerId);
    }

    public LiveData<List<RoomDetail>> getAllRoomByHouseId(int houseId) {
        return mDatabase.roomDao().loadAllRoomByHouseId(houseId);
    }

    /**
     * Same request as fetchHouseAllRoomAndDevices, but the success payload is converted into a
     * HouseDetail before it is wrapped. In both methods the data source has already rewritten the
     * local cache for the house before this callback runs.
     */
    public void fetchHouseAllRoomAndDevicesConvert(int houseId, OnViewStateCallback<HouseDetail> callback){
        mDataSource.fetchHouseAllRoomAndDevices(houseId, new WCloudHttpCallback<WCloudRoomInfoList>() {
            @Override
            public void argHttpSuccessCallback(WCloudRoomInfoList argRoomInfoList) {
                HouseDetail data = new HouseDetail().convert(argRoomInfoList);
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void fetchHouseAllRoomAndDevices(int houseId, OnViewStateCallback<WCloudRoomInfoList> callback) {
        mDataSource.fetchHouseAllRoomAndDevices(houseId, new WCloudHttpCallback<WCloudRoomInfoList>() {
            @Override
            public void argHttpSuccessCallback(WCloudRoomInfoList data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }



    public void deleteRoomById(int houseId, int roomId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteRoomById(houseId, roomId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // Success reports a fresh Object rather than the server's payload, so callers can
                // rely only on the ViewState being a success. Removing the cached room and
                // decrementing the room count happen inside the data source.
                callback.onCallback(ViewState.ofSuccess(new Object()));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void createNewRoom(int houseId, String name, OnViewStateCallback<WCloudRoomInfoList.WCloudRoomInfo> callback) {
        mDataSource.createNewRoom(houseId, name, new WCloudHttpCallback<WCloudRoomInfoList.WCloudRoomInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudRoomInfoList.WCloudRoomInfo data) {
                //数据库操作
                mDatabase.houseDao().roomNumUpdate(1,houseId);
                // The house room count has just been raised by 1, and the new room is then cached
                // from the server's reply. Both writes finish before the caller is told of
                // success.
                mDatabase.roomDao().insertRoom(new RoomDetail().convert(data));
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void modifyRoomName(int roomId, String roomName, OnViewStateCallback<String> callback) {
        mDataSource.modifyRoomName(roomId, roomName, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                // Reports the requested name as the result and ignores the server reply. The data
                // source has already renamed the cached room and updated the room name on its
                // devices.
                callback.onCallback(ViewState.ofSuccess(roomName));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void modifyRoomOrder(List<RoomDetail> roomList, OnViewStateCallback<Object> callback) {
        // Order numbers are 1-based positions in the given list: for rooms [A, B, C] the request
        // sends A=1, B=2, C=3. Each RoomDetail's orderNum is set in place here, before the request
        // is sent, so the caller's objects hold the new order whatever the outcome.
        List<WCloudRoomOrderInfo> orderInfoList = new ArrayList<>();
        for (int i =0; i< roomList.size() ; i++){
            RoomDetail ori = roomList.get(i);
            WCloudRoomOrderInfo info = new WCloudRoomOrderInfo();
            info.setRoom_id(ori.getRoomId());
            info.setOrder_number(i+1);
            ori.setOrderNum(info.getOrder_number());
            orderInfoList.add(info);
        }
        mDataSource.modifyRoomOrder(orderInfoList, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                // The data source has already written each order number by room id. This call then
                // saves the whole RoomDetail rows, so every field of these objects is written
                // back, not just the order.
                mDatabase.roomDao().updateRooms(roomList);
                callback.onCallback(ViewState.ofSuccess(o));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
