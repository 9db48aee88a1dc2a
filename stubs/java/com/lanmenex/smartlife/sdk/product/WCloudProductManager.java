// Stand-in for the cloud SDK's product manager: the product catalogue and voice skills.
package com.lanmenex.smartlife.sdk.product;

import android.content.Context;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.ProductService;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

public class WCloudProductManager {
    private static final WCloudProductManager INSTANCE = new WCloudProductManager();

    public static WCloudProductManager initialize() {
        return INSTANCE;
    }

    /** Properties of the product a scene condition can test. */
    public void fetchProductConditionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback) {
        CloudCall.run(callback, () -> ProductService.conditionFeatures(productKey));
    }

    /** Properties of the product a scene action can set. */
    public void fetchProductActionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback) {
        CloudCall.run(callback, () -> ProductService.actionFeatures(productKey));
    }

    /** The catalogue; category and keyword narrow it when not empty. */
    public void fetchProductList(Context context, String category, String keyword,
                                 WCloudHttpCallback<List<ArgProductInfo>> callback) {
        CloudCall.run(callback, () -> ProductService.productList(category, keyword));
    }

    public void fetchProductGuide(String productKey, WCloudHttpCallback<List<WCloudProductGuide>> callback) {
        CloudCall.run(callback, () -> ProductService.guide(productKey));
    }

    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        CloudCall.run(callback, () -> ProductService.spec(productKey));
    }

    /** Short entries of the known products among the keys (joined by commas). */
    public void fetchInfoByProductKey(String productKeys, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback) {
        CloudCall.run(callback, () -> ProductService.simpleInfo(productKeys));
    }

    /** Skills for the site "<app id>_smartSpeaker". */
    public void fetchVoiceSkills(String site, WCloudHttpCallback<List<WCloudVoiceSkillsConfigInfo>> callback) {
        CloudCall.run(callback, () -> ProductService.voiceSkills(site));
    }

    /** Scene condition and action features of one or more products (keys joined by commas). */
    public void fetchProductFeatures(String productKeys, WCloudHttpCallback<WCloudDeviceFeatureParentInfo> callback) {
        CloudCall.run(callback, () -> ProductService.features(productKeys));
    }

    /** The product's panel (React Native plugin) version and zip URL. */
    public void fetchProductUIVersion(String productKey, WCloudHttpCallback<WCloudDevicePanelInfo> callback) {
        CloudCall.run(callback, () -> ProductService.panel(productKey));
    }
}
