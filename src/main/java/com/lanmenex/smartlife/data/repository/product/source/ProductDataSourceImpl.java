/*
 * Serves product lookups by calling WCloudProductManager.initialize() on every request and handing
 * the request to the manager it returns. The result reaches the caller's WCloudHttpCallback
 * unchanged. Some methods wrap the caller's callback in an anonymous forwarder and others pass it
 * straight through, but in both cases success data and failure errors arrive as the manager
 * reported them. The product-guide failure path is the only one with a side effect, a debug log of
 * the error message. Only the product list needs the stored Application.
 */
package com.lanmenex.smartlife.data.repository.product.source;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.WCloudProductManager;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

public class ProductDataSourceImpl implements ProductDataSource {

    /**
     * Kept only for fetchProductList, the sole call here that passes an Application to the
     * manager.
     */
    private final Application mApplication;

    public ProductDataSourceImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public void fetchProductConditionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback) {
        // The anonymous callback forwards success data and errors one-to-one, so the caller sees
        // exactly what the manager reports. The action-feature and guide requests use the same
        // shape with a different manager call.
        WCloudProductManager.initialize().fetchProductConditionFeatures(productKey, new WCloudHttpCallback<List<WCloudDeviceFeatureInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<WCloudDeviceFeatureInfo> data) {
                callback.argHttpSuccessCallback(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void fetchProductActionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback) {
        WCloudProductManager.initialize().fetchProductActionFeatures(productKey, new WCloudHttpCallback<List<WCloudDeviceFeatureInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<WCloudDeviceFeatureInfo> data) {
                callback.argHttpSuccessCallback(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void fetchProductList(WCloudHttpCallback<List<ArgProductInfo>> callback) {
        // Passes the stored Application and two empty strings as they stand, and hands the
        // caller's callback to the manager directly with no wrapping.
        WCloudProductManager.initialize().fetchProductList(mApplication, "", "", callback);
    }

    @Override
    public void fetchProductGuide(String productKey, WCloudHttpCallback<List<WCloudProductGuide>> callback) {
        WCloudProductManager.initialize().fetchProductGuide(productKey, new WCloudHttpCallback<List<WCloudProductGuide>>() {
            @Override
            public void argHttpSuccessCallback(List<WCloudProductGuide> argProductGuide) {
                callback.argHttpSuccessCallback(argProductGuide);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                // Logs the error message at debug level before forwarding; this is the one failure
                // path in this class with a side effect.
                LogUtils.d(argHTTPError.getErrorMsg());
                callback.argHttpFailureCallback(argHTTPError);
            }
        });
    }

    @Override
    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        // Spec, simple-info and voice-skill requests hand the caller's callback to the manager
        // directly, so results arrive with no step in between.
        WCloudProductManager.initialize().fetchProductSpec(productKey, callback);
    }

    @Override
    public void fetchInfoByProductKey(String productKey, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback) {
        WCloudProductManager.initialize().fetchInfoByProductKey(productKey, callback);
    }

    @Override
    public void fetchVoiceSkills(String site, WCloudHttpCallback<List<WCloudVoiceSkillsConfigInfo>> callback) {
        WCloudProductManager.initialize().fetchVoiceSkills(site, callback);
    }
}
