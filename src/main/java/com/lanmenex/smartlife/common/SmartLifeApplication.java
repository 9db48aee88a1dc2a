package com.lanmenex.smartlife.common;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParser;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.push.WCloudWebSocketPushHandler;
import com.worthcloud.avlib.listener.OperateListener;

import java.nio.ByteBuffer;

/**
 * The application: preferences, routes, the cloud SDK session with the saved server, push binding
 * and the camera library.
 */
public class SmartLifeApplication extends Application {
    private static SmartLifeApplication sInstance;

    /** Cloud app id of the chosen server; voice skills are looked up under it. */
    public String APP_ID;

    /** Opens the single-login dialog when the cloud ended the session for a sign-in on another phone. */
    private static final WCloudWebSocketPushHandler.SimpleSocketListener SIGNED_IN_ELSEWHERE = new WCloudWebSocketPushHandler.SimpleSocketListener() {
        @Override
        public <T> void onMessage(String text, T arg) {
            if (JsonParser.parseString(text).getAsJsonObject().get("command").getAsInt() == 300100) {
                ARouter.getInstance().build("/main/single_login_dialog").navigation();
            }
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T arg) {
        }
    };

    public WCloudSessionManager argSessionManager;

    public static SmartLifeApplication getMainApplication() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: static initializers (e.g. SceneConditionMatchRule) read the resources through it.
        sInstance = this;
        Utils.init(this);
        SPUtils.get().init(this);
        ARouter.init(this);
        argSessionManager = WCloudSessionManager.sharedInstance();
        // The server chosen on the login screen is stored as its location value, 0 when none was chosen.
        int location = AppDataRepository.getServerLocation();
        WCloudSystemSettings.ServiceLocation type = location == 0 ? WCloudSystemSettings.ServiceLocation.CN
                : WCloudSystemSettings.ServiceLocation.getByValue(location);
        WCloudSystemSettings settings = argSessionManager.getSystemSettings();
        settings.serviceLocation = type;
        settings.appKey = type.getAppKey();
        settings.appSecret = type.getAppSecret();
        argSessionManager.configSystemSetting(settings);
        APP_ID = type.getAppId();
        AppLanguageUtils.applyToCloud();
        addWebSocketListener(SIGNED_IN_ELSEWHERE);
    }

    /** Binds the push account to the signed-in user. */
    public void bindAccount(String uid, WCloudHttpCallback<String> callback) {
        CloudPushService.get().bindAccount(uid, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                callback.argHttpSuccessCallback(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                callback.argHttpFailureCallback(new WCloudHTTPError(-1, errorCode + ": " + errorMessage));
            }
        });
    }

    public void unbindAccount(CommonCallback callback) {
        CloudPushService.get().unbindAccount(callback);
    }

    /**
     * Forgets the saved login: the stored keys go, the control service stops and push is unbound
     * (its result only logged).
     */
    public void clearLogin() {
        SPUtils.get().remove("topic_id");
        SPUtils.get().remove("auth");
        ControlDelegateService.getInstance().unInitialize();
        unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("alipush unbind success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("alipush unbind fail");
            }
        });
    }

    /** Connects the camera/MQTT library for the signed-in user's topic. */
    public void initWorthCloudSDK(OperateListener listener) {
        ControlDelegateService.getInstance().initialize(AppDataRepository.getTopicId(), listener);
    }

    public void addWebSocketListener(WCloudWebSocketPushHandler.SimpleSocketListener listener) {
        WCloudWebSocketPushHandler.sharedInstance().addListener(listener);
    }

    public void removeWebSocketListener(WCloudWebSocketPushHandler.SimpleSocketListener listener) {
        WCloudWebSocketPushHandler.sharedInstance().removeListener(listener);
    }
}
