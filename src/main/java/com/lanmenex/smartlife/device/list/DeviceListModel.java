/*
 * Fetches the list of products a device can be added from, by passing the caller's callback
 * straight to a product repository.
 */
package com.lanmenex.smartlife.device.list;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.entity.Product;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;

import java.util.List;

/**
 * The product catalogue the user picks the device to add from.
 */
public class DeviceListModel extends BaseModel {
    private final ProductRepository mProductRepository;

    public DeviceListModel(@NonNull Application application) {
        super(application);
        // Each model builds its own repository over a data source that holds the application, not
        // an activity.
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    public void fetchProductList(OnViewStateCallback<List<Product>> callback) {
        mProductRepository.fetchProductList(callback);
    }
}
