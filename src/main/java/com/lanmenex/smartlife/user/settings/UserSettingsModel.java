/*
 * Gives the settings view model its logout call by delegating to a user repository built over the
 * remote user source and the app database.
 */
package com.lanmenex.smartlife.user.settings;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

public class UserSettingsModel extends BaseModel {
    private final UserRepository mRepository;

    public UserSettingsModel(Application application) {
        super(application);
        // Each model builds its own repository, and the database comes from the shared singleton.
        mRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    /**
     * Signs out of the cloud; the cached devices are dropped on success.
     */
    public void logout(OnViewStateCallback<Object> callback) {
        mRepository.logout(callback);
    }
}
