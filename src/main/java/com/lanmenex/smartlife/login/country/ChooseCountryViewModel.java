package com.lanmenex.smartlife.login.country;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.entity.SectionEntity;
import com.lanmenex.smartlife.login.data.Country;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the country list from ChooseCountryModel as LiveData.
 */
public class ChooseCountryViewModel extends BaseViewModel<ChooseCountryModel> {

    private final MutableLiveData<List<SectionEntity<Country>>> mCountries = new MutableLiveData<>();

    private final List<Disposable> mDisposables = new ArrayList<>();

    public ChooseCountryViewModel(@NonNull Application application, ChooseCountryModel model) {
        super(application, model);
    }

    public LiveData<List<SectionEntity<Country>>> getCountries() {
        return mCountries;
    }

    public void loadCountries() {
        // Each call adds a new subscription, and its result is posted to mCountries; an error is
        // logged and posts nothing. All subscriptions are kept so onCleared can dispose them.
        mDisposables.add(mModel.getCountries().subscribe(mCountries::postValue, LogUtils::e));
    }

    @Override
    protected void onCleared() {
        // Disposes any load still running so it posts nothing after the view model is gone.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onCleared();
    }
}
