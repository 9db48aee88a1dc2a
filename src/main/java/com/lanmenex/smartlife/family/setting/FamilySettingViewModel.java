/*
 * Drives the family settings screen. getHouseDetail caches one LiveData of the house from the
 * database, and the rename and address actions read its current value as the record to update, so
 * those actions do nothing until that LiveData has a value. Each action validates its input first,
 * shows the loading view, and sends failures to the error event. A delete's success value is
 * passed on through mHouseDeleteResult.
 */
package com.lanmenex.smartlife.family.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.RegexUtil;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.family.R;

import java.util.List;

public class FamilySettingViewModel extends BaseViewModel<FamilySettingModel> {
    private LiveData<HouseDetail> mHouseDetail;
    private MutableLiveData<Object> mHouseDeleteResult = new MutableLiveData<>();

    public FamilySettingViewModel(@NonNull Application application, @NonNull FamilySettingModel familySettingModel) {
        super(application, familySettingModel);
    }

    public LiveData<HouseDetail> getHouseDetail(int houseId) {
        // Caches the LiveData from the first call, so the first houseId is fixed; a later call
        // with another houseId still gets the first house's LiveData.
        if (mHouseDetail == null) {
            mHouseDetail = mModel.loadHouseDetailFromDatabase(houseId);
        }
        return mHouseDetail;
    }

    public void loadHouseDetail(int houseId) {
        // Does not turn on any loading view itself. On completion it turns off both the initial
        // loading view and the ordinary one, whether the fetch succeeded or failed.
        mModel.loadHouseDetail(houseId, state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> {
                    getShowInitLoadingViewEvent().postValue(false);
                    getShowLoadingViewEvent().postValue(false);
                }));
    }

    public LiveData<Object> getHouseDeleteResult() {
        return mHouseDeleteResult;
    }

    public LiveData<Integer> getDeviceCount(int houseId) {
        return mModel.getDeviceCount(houseId);
    }

    public LiveData<List<MemberDetail>> loadAllMember(int houseId) {
        return mModel.loadAllMember(houseId);
    }

    public void deleteHouse(int houseId) {
        getShowLoadingViewEvent().postValue(true);
        // A successful delete posts its data to mHouseDeleteResult, which the screen observes
        // through getHouseDeleteResult.
        mModel.deleteHouse(houseId, state -> state
                .onSuccess(mHouseDeleteResult::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
    }

    public void modifyHouseName(String name) {
        // A null or empty name sends error code -2 with the family_name_input_hint text, and no
        // request is made.
        if (TextUtils.isEmpty(name)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.family_name_input_hint)));
        } else {
            // If getHouseDetail has not been called yet, or the database row has not loaded,
            // nothing happens: no loading view and no error.
            if (mHouseDetail != null && mHouseDetail.getValue() != null) {
                getShowLoadingViewEvent().postValue(true);
                mModel.modifyHouseName(mHouseDetail.getValue(), name, state -> state
                        .onError(getShowErrorViewEvent()::postValue)
                        .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
            }
        }
    }

    public void modifyHouseAddress(String address) {
        // Input that fails RegexUtil.isName sends error code -1 with the common_input_20_hint text
        // instead of making a request.
        if (!RegexUtil.isName(address)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
        } else {
            if (mHouseDetail != null && mHouseDetail.getValue() != null) {
                getShowLoadingViewEvent().postValue(true);
                mModel.modifyHouseAddress(mHouseDetail.getValue(), address, state -> state
                        .onError(getShowErrorViewEvent()::postValue)
                        .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
            }
        }
    }
}
