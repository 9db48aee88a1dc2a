/*
 * Exposes the product list as LiveData and raises the loading and error events around one fetch
 * through the model.
 */
package com.lanmenex.smartlife.device.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.entity.Product;

import java.util.List;

/**
 * 添加设备: the products that can be added.
 */
public class DeviceListViewModel extends BaseViewModel<DeviceListModel> {
    /**
     * Written only with postValue from the fetch callback, so it stays null until the first
     * successful result.
     */
    private final MutableLiveData<List<Product>> mProductList = new MutableLiveData<>();

    public DeviceListViewModel(@NonNull Application application, DeviceListModel model) {
        super(application, model);
    }

    public LiveData<List<Product>> getProductList() {
        return mProductList;
    }

    public void fetchProductList() {
        // Loading is shown before the request starts, and the callback's onComplete posts false to
        // hide it again.
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchProductList(state -> state
                .onSuccess(mProductList::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
