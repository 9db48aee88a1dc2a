/*
 * Checks a house name and, when it has text, sends it for creation. The call's state is mapped to
 * the create result, the error event and the loading event.
 */
package com.lanmenex.smartlife.family.news;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

/**
 * 创建家庭 ViewModel
 */
public class FamilyNewViewModel extends BaseViewModel<FamilyNewModel> {
    /**
     * Receives the created house on success; the screen closes when it fires.
     */
    private final SingleLiveEvent<ArgHouseInfo> mCreateResult = new SingleLiveEvent<>();

    public FamilyNewViewModel(@NonNull Application application, FamilyNewModel model) {
        super(application, model);
    }

    public SingleLiveEvent<ArgHouseInfo> getCreateResult() {
        return mCreateResult;
    }

    /**
     * An empty name posts error -2 and sends nothing.
     */
    public void createFamily(String name) {
        // TextUtils.isEmpty also catches null, and since the screen trims first, "  " gets the
        // hint error too.
        if (TextUtils.isEmpty(name)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.family_name_input_hint)));
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        // Loading goes on before the request and off in onComplete, after success or error has
        // been posted.
        mModel.createFamily(name, state -> state
                .onSuccess(mCreateResult::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
