package com.lanmenex.smartlife.common.mvvm.model;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;

/**
 * Model of pages that show the current house.
 */
public abstract class BaseFamilyModel extends BaseModel {

    public BaseFamilyModel(Application application) {
        super(application);
    }

    /**
     * The locally cached detail of the current house (the saved house id), updated whenever the
     * cache changes.
     */
    public LiveData<HouseDetail> getHouseDetail() {
        return AppDatabase.getInstance(mApplication).houseDao().loadHouseLiveDataById(getHouseId());
    }
}
