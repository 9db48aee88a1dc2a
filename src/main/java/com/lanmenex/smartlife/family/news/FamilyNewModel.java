/*
 * Passes a house name and callback to the house repository's create call. The repository is built
 * over the app database and a data source made from the application.
 */
package com.lanmenex.smartlife.family.news;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.house.HouseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

/**
 * 创建家庭 Model
 */
public class FamilyNewModel extends BaseModel {
    private final HouseRepository mHouseRepository;

    public FamilyNewModel(@NonNull Application application) {
        super(application);
        mHouseRepository = new HouseRepository(new HouseDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    /**
     * The new house gets the cloud's default rooms and is stored with the user's houses.
     */
    public void createFamily(String name, OnViewStateCallback<ArgHouseInfo> callback) {
        // The callback is handed over unchanged; its ArgHouseInfo answer becomes the view-model's
        // create result.
        mHouseRepository.createFamily(name, callback);
    }
}
