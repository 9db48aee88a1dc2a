/*
 * Lists the service regions a user can choose and applies the chosen one. Display names come from
 * the login_server_list array by position: index 0 for CN, 1 for US, 2 for EU and 3 for CN_TEST.
 * setCurrentServer writes the region into the session settings and the application's APP_ID, then
 * saves its value with saveServerLocation. getServerInfo reads that value back with
 * getServerLocation and rebuilds the matching ServerInfo.
 */
package com.lanmenex.smartlife.login;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import java.util.ArrayList;
import java.util.List;

public class ChooseServerModel extends BaseModel {
    public ChooseServerModel(@NonNull Application application) {
        super(application);
    }

    public List<ServerInfo> getServerList(Activity activity, boolean isLauncher) {
        List<ServerInfo> serverList = new ArrayList<>();
        String[] serviceList = activity.getResources().getStringArray(R.array.login_server_list);
        serverList.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.CN, serviceList[0]));
        serverList.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.US, serviceList[1]));
        serverList.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.EU, serviceList[2]));
        String channel = MetaDataUtils.getMetaDataInApp("channel");
        // CN_TEST is offered only when isLauncher is true or the app's "channel" meta-data equals
        // "cn_tst". Only in that case is index 3 of the array read here.
        if (isLauncher || TextUtils.equals("cn_tst", channel)) {
            serverList.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.CN_TEST, serviceList[3]));
        }
        return serverList;
    }

    public void setCurrentServer(ServerInfo info) {
        // A null info or a null region leaves every setting unchanged.
        if (info == null || info.getType() == null) return;
        WCloudSystemSettings.ServiceLocation type = info.getType();
        // The settings object is changed in place and then handed back through
        // configSystemSetting, so the app key and secret always match the chosen region.
        WCloudSystemSettings settings = SmartLifeApplication.getMainApplication().argSessionManager.getSystemSettings();
        settings.serviceLocation = type;
        settings.appKey = type.getAppKey();
        settings.appSecret = type.getAppSecret();
        SmartLifeApplication.getMainApplication().argSessionManager.configSystemSetting(settings);
        SmartLifeApplication.getMainApplication().APP_ID = type.getAppId();
        // Saves the region's value so that a later getServerInfo restores this choice.
        saveServerLocation(info.getType().getValue());
    }

    public ServerInfo getServerInfo() {
        int value = getServerLocation();
        // A stored value of 0 is treated as CN without a lookup; any other value is resolved with
        // getByValue.
        WCloudSystemSettings.ServiceLocation type = value == 0 ? WCloudSystemSettings.ServiceLocation.CN :
                WCloudSystemSettings.ServiceLocation.getByValue(value);
        String name;
        String[] serviceList = mApplication.getResources().getStringArray(R.array.login_server_list);
        switch (type) {
            case US:
                name = serviceList[1];
                break;
            case EU:
                name = serviceList[2];
                break;
            case CN_TEST:
                name = serviceList[3];
                break;
            case CN:
            // CN and any other unmatched region both use entry 0 of the array.
            default:
                name = serviceList[0];
        }
        return new ServerInfo(type, name);
    }
}
