package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.ViewState;

/**
 * 所有ViewModel的基类，持有对应的Model，并通过事件通知界面显示加载或错误
 */
public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M mModel;

    // Created up front: the events are posted from callback threads as well.
    private final SingleLiveEvent<Boolean> mShowLoadingViewEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> mShowInitLoadingViewEvent = new SingleLiveEvent<>();
    // Error<? extends Object> is Error<?> to Java; Kotlin reads it as Error<out Any>, which lets
    // it infer T in showErrorViewEvent.postValue(ViewState.ofError(...)) (GroupViewModel.kt).
    private final SingleLiveEvent<ViewState.Error<? extends Object>> mShowErrorViewEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        mModel = model;
    }

    /**
     * true shows the loading dialog, false hides it.
     */
    public SingleLiveEvent<Boolean> getShowLoadingViewEvent() {
        return mShowLoadingViewEvent;
    }

    /**
     * true while a page loads its first data, false once it is there.
     */
    public SingleLiveEvent<Boolean> getShowInitLoadingViewEvent() {
        return mShowInitLoadingViewEvent;
    }

    public SingleLiveEvent<ViewState.Error<? extends Object>> getShowErrorViewEvent() {
        return mShowErrorViewEvent;
    }

    /**
     * Returns the given event, or a new one when it is null.
     */
    protected <T> SingleLiveEvent<T> createSingleLiveData(SingleLiveEvent<T> liveData) {
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
