/*
 * Model that forwards house-sharing requests to a UserRepository. The repository is built from a
 * user data source and the app database singleton, and the result goes back through the caller's
 * OnViewStateCallback.
 */
package com.lanmenex.smartlife.family.invited;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

/**
 * 邀请家人 Model
 *
 */
public class InvitedMemberModel extends BaseModel {

    private final UserRepository mUserRepository;
    public InvitedMemberModel(Application application) {
        super(application);
        // The repository is created once per model and reused for every request this model makes.
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    /**
     * 共享住宅
     *
     * @param houseId      住宅ID
     * @param accountName  邀请账号
     * @param viewCallback
     */
    public void shareHouse(int houseId, String accountName, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.shareHouse(houseId, accountName, viewCallback);
    }
}
