/*
 * Static accessors that keep login state and app settings in the SPUtils key-value store, under
 * the names defined in Keys. Each getter supplies its own default when nothing is stored.
 * saveTokenInfo is the login write path: it fills the user id and topic id from one authorization
 * object and stores the object as JSON. getLoggedInAuthorization reads that JSON back.
 */
package com.lanmenex.smartlife.data.repository.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

public class AppDataRepository {
    public static boolean isAgreeUserProtocol() {
        return SPUtils.get().getBoolean(Keys.USER_PROTOCOL_AGREE);
    }

    public static void agreeUserProtocol(boolean isAgree) {
        SPUtils.get().putBoolean(Keys.USER_PROTOCOL_AGREE, isAgree);
    }

    public static String getUserName() {
        return SPUtils.get().getString(Keys.USER_NAME, "");
    }

    public static void saveUserName(String userName) {
        SPUtils.get().putString(Keys.USER_NAME, userName);
    }

    public static String getUserId() {
        return SPUtils.get().getString(Keys.USER_ID, "");
    }

    public static void saveUserId(String userId) {
        SPUtils.get().putString(Keys.USER_ID, userId);
    }

    public static String getTopicId() {
        return SPUtils.get().getString(Keys.TOPIC_ID, "");
    }

    public static void saveTopicId(String topicId) {
        SPUtils.get().putString(Keys.TOPIC_ID, topicId);
    }

    /**
     * The house id is stored under the current user id itself rather than a fixed key, so each
     * user keeps a separate value. saveUserId or saveTokenInfo must run first for the value to
     * land under the right user.
     */
    public static int getHouseId() {
        return SPUtils.get().getInt(getUserId(), 0);
    }

    public static void saveHouseId(int houseId) {
        SPUtils.get().putInt(getUserId(), houseId);
    }

    public static int getServerLocation() {
        return SPUtils.get().getInt(Keys.SERVER_LOCATION, 0);
    }

    public static void saveServerLocation(int serverLocation) {
        SPUtils.get().putInt(Keys.SERVER_LOCATION, serverLocation);
    }

    /** 获取登录用户授权信息 */
    public static ArgAuthorization getLoggedInAuthorization() {
        // Returns null when nothing is stored, when the stored text is empty, or when Gson cannot
        // parse it; a parse error is only logged.
        String string = SPUtils.get().getString(Keys.AUTH_ID);
        if (!TextUtils.isEmpty(string)) {
            try {
                return GsonUtils.fromJson(string, ArgAuthorization.class);
            } catch (Exception e) {
                LogUtils.e(e);
                return null;
            }
        }
        return null;
    }

    /** 记录Auth和其他信息 */
    public static void saveTokenInfo(ArgAuthorization auth) {
        // A null authorization leaves every stored value unchanged; otherwise uid becomes the user
        // id and id becomes the topic id.
        if (auth != null) {
            saveUserId(auth.getUid());
            saveTopicId(auth.getId());
            SPUtils.get().putString(Keys.AUTH_ID, GsonUtils.toJson(auth));
        }
    }

    public static int getFirmwareUpgradeProgress() {
        // Defaults to -1, so a missing entry can be told apart from a stored progress of 0.
        return SPUtils.get().getInt(Keys.DEVICE_FIRMWARE_UPGRADE_PROGRESS, -1);
    }

    public static void saveFirmwareUpgradeProgress(int progress) {
        SPUtils.get().putInt(Keys.DEVICE_FIRMWARE_UPGRADE_PROGRESS, progress);
    }
}
