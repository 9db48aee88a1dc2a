package com.lanmenex.smartlife.family.manager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;

import java.util.List;

/**
 * 家庭管理: the houses the user owns and those the user has joined.
 */
public class FamilyManagerViewModel extends BaseViewModel<FamilyManagerModel> {
    private final LiveData<List<HouseDetail>> mHouseList;

    public FamilyManagerViewModel(@NonNull Application application, FamilyManagerModel model) {
        super(application, model);
        mHouseList = model.getHouseList();
    }

    public LiveData<List<HouseDetail>> getHouseList() {
        return mHouseList;
    }

    /**
     * The list shows again from the cache once the cloud's answer is stored there.
     */
    public void fetchHouseList() {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchHouseList(state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
