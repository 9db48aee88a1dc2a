/*
 * Reads the signed-in user's house rows from the local database as LiveData, and asks the cloud
 * for a fresh house list through the same repository.
 */
package com.lanmenex.smartlife.family.manager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.repository.house.HouseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

import java.util.List;

/**
 * The signed-in user's houses: the cached list, refreshed from the cloud.
 */
public class FamilyManagerModel extends BaseModel {
    private final HouseRepository mHouseRepository;

    public FamilyManagerModel(@NonNull Application application) {
        super(application);
        mHouseRepository = new HouseRepository(new HouseDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<List<HouseDetail>> getHouseList() {
        // Keyed by the user id at the time of the call; the view-model calls this once, in its
        // constructor, and keeps the result.
        return mHouseRepository.loadAllHouseDetail(getUserId());
    }

    public void fetchHouseList(OnViewStateCallback<List<ArgHouseInfo>> callback) {
        // The callback gets the cloud's ArgHouseInfo list, but the screen shows the cached rows
        // from getHouseList.
        mHouseRepository.fetchHouseList(callback);
    }
}
