package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * ViewModel of pages that need none of their own (their data lives in the activity's ViewModel).
 */
public class CommonViewModel extends BaseViewModel<BaseModel> {
    public CommonViewModel(@NonNull Application application) {
        super(application, new BaseModel(application) {
        });
    }
}
