/*
 * Gives the view layer one entry point for house data: reads come straight from the Room DAOs, as
 * LiveData or plain rows, while server fetches and changes go through the injected data source,
 * which writes to the local tables after the server answers. A screen that observes the DAO
 * LiveData therefore sees server changes once the data source has stored them. Some methods wrap
 * the caller's OnViewStateCallback with createCallback from the base class; others pass it on
 * unchanged because that data-source call already reports ViewState itself.
 */
package com.lanmenex.smartlife.data.repository.house;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSource;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

import java.util.List;

public class HouseRepository extends BaseRepository {

    private final HouseDataSource mDataSource;
    private final AppDatabase mDatabase;

    /**
     * Observers get it only as the read-only LiveData type from getNetState, so values can be set
     * only from inside this class.
     */
    private MutableLiveData<ViewState<?>> mNetState = new MutableLiveData<>();

    public HouseRepository(HouseDataSource dataSource, AppDatabase database) {
        mDataSource = dataSource;
        mDatabase = database;
    }

    public LiveData<ViewState<?>> getNetState() {
        return mNetState;
    }

    /**
     * The DAO LiveData re-emits whenever the house table changes, for example after fetchHouseList
     * replaces the cached list.
     */
    public LiveData<List<HouseDetail>> loadAllHouseDetail(String userId) {
        return loadAllHouseDetailFromDao(userId);
    }

    public LiveData<List<HouseDetail>> loadAllHouseDetailFromDao(String userId) {
        return mDatabase.houseDao().loadAllHouseByUser(userId);
    }

    public LiveData<HouseDetail> loadHouseDetailLiveData(int houseId) {
        return mDatabase.houseDao().loadHouseLiveDataById(houseId);
    }

    /**
     * Unlike the LiveData variants, this runs the query on the calling thread and returns the row
     * itself.
     */
    public HouseDetail loadHouseDetail(int houseId) {
        return mDatabase.houseDao().loadHouseById(houseId);
    }

    public LiveData<List<MemberDetail>> loadAllMemberFromDao(int houseId) {
        return mDatabase.memberDao().loadAllMemberLiveDataByHouseId(houseId);
    }

    public void fetchHouseList(OnViewStateCallback<List<ArgHouseInfo>> callback) {
        mDataSource.fetchHouseList(createCallback(callback));
    }

    public void createFamily(String name, OnViewStateCallback<ArgHouseInfo> callback) {
        mDataSource.createHouse(name, createCallback(callback));
    }

    /**
     * 创建智能家庭。
     *
     * @param name the name of new family
     * @param roomNames the list of new family room names
     * @param callback the callback for create family progress
     */
    public void createFamily(String name, List<String> roomNames, OnViewStateCallback<ArgHouseInfo> callback) {
        // No createCallback here: this data-source overload takes the OnViewStateCallback directly
        // and reports ViewState itself.
        mDataSource.createHouse(name, roomNames, callback);
    }

    public void deleteHouse(final int houseId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteHouse(houseId, createCallback(callback));
    }

    public void modifyHouseName(HouseDetail detail, String newName, OnViewStateCallback<Object> callback) {
        // The same HouseDetail instance is handed on; on success the data source changes its name
        // in place before saving it.
        mDataSource.modifyHouseName(detail, newName, callback);
    }

    public void modifyHouseAddress(HouseDetail detail, String newAddress, OnViewStateCallback<Object> callback) {
        mDataSource.modifyHouseAddress(detail, newAddress, callback);
    }
}
