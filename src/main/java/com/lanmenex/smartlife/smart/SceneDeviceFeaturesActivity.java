/*
 * Lets the user build one scene rule from a device's functions. initData reads the device and the
 * condition flag from the intent and asks the view model for the product's features; the observer
 * then lists either the condition or the action features. A tap leads through one or two dialogs
 * to finishWith. finishWith wraps the device and chosen value into a condition or an action and
 * returns it as this screen's result with RESULT_OK.
 */
package com.lanmenex.smartlife.smart;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDeviceInfo;
import com.lanmenex.smartlife.smart.adapter.SceneDeviceFeaturesAdapter;
import com.lanmenex.smartlife.smart.constant.SceneConditionMatchRule;
import com.lanmenex.smartlife.smart.databinding.SmartDeviceFeaturesActivityBinding;
import com.lanmenex.smartlife.smart.viewmodel.SceneAutoEditViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The functions of extra "device" that a scene can set (or, with extra "condition", test). A tap
 * asks the value (and for a number in a condition, the comparison) and ends the screen with the
 * rule in {@link SceneEditActivity#EXTRA_RULE}.
 */
public class SceneDeviceFeaturesActivity extends BaseMvvmActivity<SceneAutoEditViewModel, SmartDeviceFeaturesActivityBinding> {
    /**
     * Created with the activity, so initView can attach it before any data arrives.
     */
    private final SceneDeviceFeaturesAdapter mAdapter = new SceneDeviceFeaturesAdapter();
    private DeviceDetail mDevice;
    /**
     * True when building a condition and false for an action; it picks the feature list, the
     * dialog path and the result type.
     */
    private boolean mCondition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_device_features_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.scene_feature_title);
        mDataBinding.rvFeatures.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvFeatures.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> askRule(mAdapter.getItem(position)));
    }

    @Override
    public void initData() {
        // The device extra must be present, since getProductKey is called on it right away.
        mDevice = (DeviceDetail) getIntent().getSerializableExtra("device");
        mCondition = getIntent().getBooleanExtra("condition", false);
        mViewModel.fetchProductFeatures(mDevice.getProductKey());
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getFeatures().observe(this, features -> {
            // A null or empty list shows the empty view and clears the adapter; otherwise the
            // adapter gets its own copy of the list.
            List<WCloudDeviceFeatureInfo> list = mCondition ? features.getCondition_list() : features.getAction_list();
            boolean empty = list == null || list.isEmpty();
            mDataBinding.llDataEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            mDataBinding.cardviewBgDevices.setVisibility(empty ? View.GONE : View.VISIBLE);
            mAdapter.setNewInstance(empty ? null : new ArrayList<>(list));
        });
        // Errors are only toasted; the list keeps whatever it showed before.
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_FAIL, error.message));
    }

    /** A listed value is picked from its labels; a number is typed, after its comparison in a condition. */
    private void askRule(WCloudDeviceFeatureInfo feature) {
        Map<String, String> values = feature.getValues();
        if (values != null && !values.isEmpty()) {
            // Keys and labels come from the same map in the same iteration order, so index which
            // matches them. With values {"1": "On", "0": "Off"}, tapping the second row sends key
            // 0 labelled Off.
            List<String> keys = new ArrayList<>(values.keySet());
            String[] labels = values.values().toArray(new String[0]);
            new AlertDialog.Builder(this).setTitle(feature.getName()).setItems(labels,
                    (dialog, which) -> finishWith(feature, SceneConditionMatchRule.EQ, keys.get(which), labels[which])).show();
            return;
        }
        // An action always sets a typed number with EQ; no comparison is asked.
        if (!mCondition) {
            askNumber(feature, SceneConditionMatchRule.EQ);
            return;
        }
        // Every SceneConditionMatchRule is offered, in declared order, labelled by getDesp.
        SceneConditionMatchRule[] rules = SceneConditionMatchRule.values();
        String[] desps = new String[rules.length];
        for (int i = 0; i < rules.length; i++) {
            desps[i] = rules[i].getDesp();
        }
        new AlertDialog.Builder(this).setTitle(feature.getName()).setItems(desps,
                (dialog, which) -> askNumber(feature, rules[which])).show();
    }

    private void askNumber(WCloudDeviceFeatureInfo feature, SceneConditionMatchRule rule) {
        EditText edit = new EditText(this);
        // Decimals are allowed but a sign is not, since TYPE_NUMBER_FLAG_SIGNED is not set.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setHint(feature.getDesp());
        new AlertDialog.Builder(this).setTitle(feature.getName()).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.scene_save, (dialog, which) -> {
                    String value = edit.getText().toString().trim();
                    // The label appends the unit when there is one; value 26 with unit °C gives
                    // 26°C.
                    finishWith(feature, rule, value, value + (feature.getUnit() == null ? "" : feature.getUnit()));
                }).show();
    }

    private void finishWith(WCloudDeviceFeatureInfo feature, SceneConditionMatchRule rule, String value, String label) {
        // Both result types carry the same device summary taken from mDevice: id, name, room and
        // online state.
        WCloudSceneDeviceInfo device = new WCloudSceneDeviceInfo();
        device.setDevice_id(mDevice.getDeviceId());
        device.setDevice_name(mDevice.getName());
        device.setRoom_name(mDevice.getRoomName());
        device.setOnline(mDevice.getOnline());
        Serializable result;
        if (mCondition) {
            WCloudSceneCondtion condition = new WCloudSceneCondtion();
            condition.setType(1);
            condition.setDevice_id(mDevice.getDeviceId());
            condition.setProduct_key(mDevice.getProductKey());
            condition.setProperty_name(feature.getProperty_name());
            condition.setProperty_name_label(feature.getName());
            condition.setMatch_rule(rule.getValue());
            condition.setProperty_value(value);
            // The name joins the feature name, the rule's description and the label with spaces;
            // the action's name below uses a colon instead.
            condition.setName(feature.getName() + " " + rule.getDesp() + " " + label);
            condition.setDevice_info(device);
            result = condition;
        } else {
            WCloudSceneAction action = new WCloudSceneAction();
            action.setDevice_id(mDevice.getDeviceId());
            action.setProduct_key(mDevice.getProductKey());
            action.setProperty_name(feature.getProperty_name());
            action.setProperty_name_label(feature.getName());
            action.setProperty_value(value);
            action.setName(feature.getName() + ": " + label);
            action.setDevice_info(device);
            result = action;
        }
        // The rule goes back as a Serializable under EXTRA_RULE to the activity that started this
        // screen for a result.
        setResult(RESULT_OK, new Intent().putExtra(SceneEditActivity.EXTRA_RULE, result));
        finish();
    }
}
