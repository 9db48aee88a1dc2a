/*
 * Declares the read-only product catalogue lookups. Almost all of them are keyed by product key:
 * the features usable as automation conditions or actions, setup guides, spec entries and summary
 * info. The full product list and the voice-skill configuration for a site are not keyed by
 * product key.
 */
package com.lanmenex.smartlife.data.repository.product.source;

import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * Product catalog lookups.
 */
public interface ProductDataSource {

    /**
     * Condition and action features share the entity type WCloudDeviceFeatureInfo and are told
     * apart only by which call fetched them.
     */
    void fetchProductConditionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback);

    void fetchProductActionFeatures(String productKey, WCloudHttpCallback<List<WCloudDeviceFeatureInfo>> callback);

    void fetchProductList(WCloudHttpCallback<List<ArgProductInfo>> callback);

    void fetchProductGuide(String productKey, WCloudHttpCallback<List<WCloudProductGuide>> callback);

    void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback);

    void fetchInfoByProductKey(String productKey, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback);

    void fetchVoiceSkills(String site, WCloudHttpCallback<List<WCloudVoiceSkillsConfigInfo>> callback);
}
