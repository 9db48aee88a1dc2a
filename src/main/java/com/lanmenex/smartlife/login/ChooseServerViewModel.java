/*
 * Reads the offered servers and the current one from ChooseServerModel and passes the user's
 * choice back to the model through setCurrentServer.
 */
package com.lanmenex.smartlife.login;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.login.data.ServerInfo;

import java.util.List;

/**
 * The servers to choose from, and the choice.
 */
public class ChooseServerViewModel extends BaseViewModel<ChooseServerModel> {
    public ChooseServerViewModel(@NonNull Application application, ChooseServerModel model) {
        super(application, model);
    }

    /**
     * The servers offered, the current one selected.
     */
    public List<ServerInfo> getServerList(Activity activity) {
        List<ServerInfo> list = mModel.getServerList(activity, false);
        ServerInfo current = mModel.getServerInfo();
        for (ServerInfo info : list) {
            // Servers are matched by type, not by identity, so exactly the entries that share the
            // current server's type are selected and every other entry is cleared.
            info.setSelected(info.getType() == current.getType());
        }
        return list;
    }

    public void setCurrentServer(ServerInfo info) {
        mModel.setCurrentServer(info);
    }
}
