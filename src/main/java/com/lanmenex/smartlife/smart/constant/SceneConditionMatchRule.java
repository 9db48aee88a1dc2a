/*
 * Lists the five comparison rules a scene condition can use, each pairing a lower-case code with a
 * display text, and resolves a code string back to its rule.
 */
package com.lanmenex.smartlife.smart.constant;

import android.text.TextUtils;

import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.smart.R;

public enum SceneConditionMatchRule {
    /**
     * The texts are read from the application's resources when the enum is first
     * loaded. The application must therefore exist before first use, and the texts are not re-read
     * later.
     */
    EQ("eq", SmartLifeApplication.getMainApplication().getResources().getString(R.string.scene_condition_equal)),
    GT("gt", SmartLifeApplication.getMainApplication().getResources().getString(R.string.scene_condition_greater_than)),
    LT("lt", SmartLifeApplication.getMainApplication().getResources().getString(R.string.scene_condition_less_than)),
    GTE("gte", SmartLifeApplication.getMainApplication().getResources().getString(R.string.scene_condition_greater_equal)),
    LTE("lte", SmartLifeApplication.getMainApplication().getResources().getString(R.string.scene_condition_less_equal));
    /**
     * Lower-case code that getByValue compares against, ignoring case.
     */
    private String value;
    private String desp;
    SceneConditionMatchRule(String value, String desp) {
        this.value = value;
        this.desp = desp;
    }

    public String getValue() {
        return value;
    }

    public String getDesp() {
        return desp;
    }

    /**
     * Scans values() in declaration order and returns the first rule whose code equals the input
     * ignoring case, so "GTE" gives GTE; null, empty or unknown input such as "ne" gives EQ, so
     * callers never receive null.
     */
    public static SceneConditionMatchRule  getByValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return EQ;
        }
        for (SceneConditionMatchRule rule : values()) {
            if (rule.getValue().equalsIgnoreCase(value)) {
                return rule;
            }
        }
        return EQ;
    }
}
