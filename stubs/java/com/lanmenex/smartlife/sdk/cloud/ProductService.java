// Stand-in for the cloud's product service: answers about the product catalogue (list, specs,
// scene features, pairing guides, panels) and the voice-assistant skills.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class ProductService {
    private static final String VOICE_SITE_SUFFIX = "_smartSpeaker";

    private ProductService() {
    }

    /** Catalogue entries, narrowed by category and by a word of the name when those are given. */
    public static List<ArgProductInfo> productList(String category, String keyword) {
        List<ArgProductInfo> list = new ArrayList<>();
        for (Catalog.Product product : Catalog.PRODUCTS.values()) {
            boolean inCategory = category == null || category.isEmpty() || category.equals(product.category);
            boolean named = keyword == null || keyword.isEmpty()
                    || product.name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
            if (inCategory && named) {
                ArgProductInfo info = new ArgProductInfo();
                info.setProduct_key(product.key);
                info.setProduct_name(product.name);
                info.setProduct_icon(Catalog.icon(product.key));
                info.setCategory(product.category);
                info.setDevice_type(product.deviceType);
                info.setModel(product.model);
                info.setParing_type(product.paringType);
                info.setDescription(product.description);
                list.add(info);
            }
        }
        return list;
    }

    public static WCloudArrayProductSimpleInfo simpleInfo(String productKeys) {
        List<WCloudProductSimpleInfo> list = new ArrayList<>();
        for (String key : Catalog.splitKeys(productKeys)) {
            Catalog.Product product = Catalog.product(key);
            if (product != null) {
                WCloudProductSimpleInfo info = new WCloudProductSimpleInfo();
                info.setProduct_key(product.key);
                info.setProduct_name(product.name);
                info.setProduct_icon(Catalog.icon(product.key));
                list.add(info);
            }
        }
        WCloudArrayProductSimpleInfo answer = new WCloudArrayProductSimpleInfo();
        answer.setList(list);
        return answer;
    }

    public static List<WCloudSpec> spec(String productKey) throws WCloudHTTPError {
        List<WCloudSpec> list = new ArrayList<>();
        for (Catalog.Spec spec : DeviceService.requireProduct(productKey).specs) {
            WCloudSpec answer = new WCloudSpec();
            answer.setIdentifier(spec.identifier);
            answer.setName(spec.name);
            answer.setAccess_mode(spec.access);
            answer.setData_type(spec.type);
            answer.setMin(spec.min);
            answer.setMax(spec.max);
            answer.setStep(spec.step);
            answer.setUnit(spec.unit);
            answer.setValues(new LinkedHashMap<>(spec.values));
            list.add(answer);
        }
        return list;
    }

    /** Properties a scene condition can test (every property but free text). */
    public static List<WCloudDeviceFeatureInfo> conditionFeatures(String productKey) throws WCloudHTTPError {
        return features(DeviceService.requireProduct(productKey), false);
    }

    /** Properties a scene action can set (the writable ones). */
    public static List<WCloudDeviceFeatureInfo> actionFeatures(String productKey) throws WCloudHTTPError {
        return features(DeviceService.requireProduct(productKey), true);
    }

    /** Condition and action features of one product, or of several joined by commas. */
    public static WCloudDeviceFeatureParentInfo features(String productKeys) throws WCloudHTTPError {
        List<String> keys = Catalog.splitKeys(productKeys);
        if (keys.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "product key missing");
        }
        List<WCloudDeviceFeatureInfo> conditions = new ArrayList<>();
        List<WCloudDeviceFeatureInfo> actions = new ArrayList<>();
        for (String key : keys) {
            Catalog.Product product = DeviceService.requireProduct(key);
            conditions.addAll(features(product, false));
            actions.addAll(features(product, true));
        }
        WCloudDeviceFeatureParentInfo info = new WCloudDeviceFeatureParentInfo();
        info.setCondition_list(conditions);
        info.setAction_list(actions);
        return info;
    }

    public static List<WCloudProductGuide> guide(String productKey) throws WCloudHTTPError {
        Catalog.Product product = DeviceService.requireProduct(productKey);
        List<WCloudProductGuide> list = new ArrayList<>();
        for (int i = 0; i < product.guide.size(); i++) {
            WCloudProductGuide step = new WCloudProductGuide();
            step.setProduct_key(product.key);
            step.setStep(i + 1);
            step.setTitle(product.guide.get(i)[0]);
            step.setContent(product.guide.get(i)[1]);
            step.setImage(Catalog.baseUrl() + "static/guides/" + product.key + "_" + (i + 1) + ".png");
            list.add(step);
        }
        return list;
    }

    public static WCloudDevicePanelInfo panel(String productKey) throws WCloudHTTPError {
        Catalog.Product product = DeviceService.requireProduct(productKey);
        if (product.panelVersion == null) {
            throw CloudError.of(CloudError.PANEL_NOT_FOUND);
        }
        WCloudDevicePanelInfo info = new WCloudDevicePanelInfo();
        info.setProductKey(product.key);
        info.setVersion(product.panelVersion);
        info.setFileUrl(PanelHost.url(product));
        return info;
    }

    /** Skills offered for a site "<app id>_smartSpeaker"; none for an unknown app. */
    public static List<WCloudVoiceSkillsConfigInfo> voiceSkills(String site) {
        List<WCloudVoiceSkillsConfigInfo> list = new ArrayList<>();
        boolean knownApp = false;
        for (WCloudSystemSettings.ServiceLocation location : WCloudSystemSettings.ServiceLocation.values()) {
            knownApp |= (location.getAppId() + VOICE_SITE_SUFFIX).equals(site);
        }
        if (!knownApp) {
            return list;
        }
        for (String[] skill : Catalog.VOICE_SKILLS) {
            WCloudVoiceSkillsConfigInfo.JsonValue value = new WCloudVoiceSkillsConfigInfo.JsonValue();
            value.setName(skill[1]);
            value.setFileName(skill[2]);
            value.setIcon(PanelHost.iconUrl("skills/" + skill[0] + ".png"));
            WCloudVoiceSkillsConfigInfo info = new WCloudVoiceSkillsConfigInfo();
            info.setKey(skill[0]);
            info.setJsonValue(value);
            list.add(info);
        }
        return list;
    }

    private static List<WCloudDeviceFeatureInfo> features(Catalog.Product product, boolean actions) {
        List<WCloudDeviceFeatureInfo> list = new ArrayList<>();
        for (Catalog.Spec spec : product.specs) {
            if ("string".equals(spec.type) || (actions && !spec.writable())) {
                continue;
            }
            WCloudDeviceFeatureInfo feature = new WCloudDeviceFeatureInfo();
            feature.setProduct_key(product.key);
            feature.setProperty_name(spec.identifier);
            feature.setName(spec.name);
            feature.setData_type(spec.type);
            feature.setMin(spec.min);
            feature.setMax(spec.max);
            feature.setUnit(spec.unit);
            feature.setValues(new LinkedHashMap<>(spec.values));
            feature.setDesp("value".equals(spec.type)
                    ? range(spec.min) + "-" + range(spec.max) + (spec.unit == null ? "" : " " + spec.unit)
                    : String.join(" / ", spec.values.values()));
            list.add(feature);
        }
        return list;
    }

    private static String range(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
