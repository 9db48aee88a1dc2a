/*
 * Wraps the product data source for the view layer, turning SDK HTTP results into ViewState
 * callbacks. Most methods hand the caller's callback to createCallback from the base class.
 * fetchProductList and fetchInfoByProductKey build their own adapters instead, the first so it can
 * convert each ArgProductInfo into the app's Product type. fetchProductSpec passes an SDK
 * WCloudHttpCallback straight through, so its caller handles WCloudHTTPError itself. This class
 * keeps no cache, and each call goes to the data source.
 */
package com.lanmenex.smartlife.data.repository.product;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.entity.Product;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSource;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.ArrayList;
import java.util.List;

public class ProductRepository extends BaseRepository {
    private final ProductDataSource mDataSource;

    public ProductRepository(ProductDataSource ds) {
        mDataSource = ds;
    }

    public void fetchProductConditionFeatures(String productKey, OnViewStateCallback<List<WCloudDeviceFeatureInfo>> callback) {
        mDataSource.fetchProductConditionFeatures(productKey, createCallback(callback));
    }

    public void fetchProductActionFeatures(String productKey, OnViewStateCallback<List<WCloudDeviceFeatureInfo>> callback) {
        mDataSource.fetchProductActionFeatures(productKey, createCallback(callback));
    }

    public void fetchProductList(OnViewStateCallback<List<Product>> callback) {
        // Builds its own adapter instead of using createCallback because the SDK list must be
        // mapped to Product before it reaches the caller.
        mDataSource.fetchProductList(new WCloudHttpCallback<List<ArgProductInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgProductInfo> productInfos) {
                List<Product> products = new ArrayList<>();
                // A null or empty reply is still reported as success with an empty list, so the
                // caller never receives null.
                if (productInfos == null || productInfos.isEmpty()) {
                    callback.onCallback(ViewState.ofSuccess(products));
                    return;
                }

                // Order is kept: the nth Product comes from the nth ArgProductInfo.
                for (ArgProductInfo info : productInfos) {
                    products.add(new Product().convert(info));
                }
                callback.onCallback(ViewState.ofSuccess(products));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.onCallback(ViewState.ofError(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    public void fetchProductGuide(String productKey, OnViewStateCallback<List<WCloudProductGuide>> callback) {
        mDataSource.fetchProductGuide(productKey, createCallback(callback));
    }

    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        // The callback is passed on untouched, so results arrive as SDK success and
        // WCloudHTTPError calls rather than as ViewState values.
        mDataSource.fetchProductSpec(productKey, callback);
    }

    public void fetchInfoByProductKey(String productKey, OnViewStateCallback<WCloudArrayProductSimpleInfo> callback) {
        // The SDK object is passed on as it is, and a failure becomes a ViewState error carrying
        // the server's code and message.
        mDataSource.fetchInfoByProductKey(productKey, new WCloudHttpCallback<WCloudArrayProductSimpleInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudArrayProductSimpleInfo productKeyInfo) {
                callback.onCallback(ViewState.ofSuccess(productKeyInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                callback.onCallback(ViewState.ofError(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    public void fetchVoiceSkills(String type, OnViewStateCallback<List<WCloudVoiceSkillsConfigInfo>> callback) {
        // The type string is forwarded unchanged; the data source decides which values it accepts.
        mDataSource.fetchVoiceSkills(type, createCallback(callback));
    }
}
