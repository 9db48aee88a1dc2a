/*
 * Wires two repositories over the app database: the house repository reads a house's members, and
 * the user repository renames or removes one. Each write passes the caller's callback straight
 * through.
 */
package com.lanmenex.smartlife.family.member;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.repository.house.HouseRepository;
import com.lanmenex.smartlife.data.repository.house.source.HouseDataSourceImpl;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

import java.util.List;

/**
 * A house member: read from the local cache; renamed and removed through the cloud, which the
 * repository then writes to the cache.
 */
public class FamilyMemberDetailModel extends BaseModel {
    private final HouseRepository mHouseRepository;
    private final UserRepository mUserRepository;

    public FamilyMemberDetailModel(@NonNull Application application) {
        super(application);
        mHouseRepository = new HouseRepository(new HouseDataSourceImpl(application), AppDatabase.getInstance(application));
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public LiveData<List<MemberDetail>> loadAllMember(int houseId) {
        // The list covers one house id; picking the member out of it by account is done by the
        // view-model.
        return mHouseRepository.loadAllMemberFromDao(houseId);
    }

    public void updateShareMemberNickName(MemberDetail member, String nickName, OnViewStateCallback<Object> callback) {
        // The callback carries a plain Object result; the view-model uses only its error and
        // completion, not the value.
        mUserRepository.updateShareMemberNickName(member, nickName, callback);
    }

    public void deleteShareUser(MemberDetail member, OnViewStateCallback<Object> callback) {
        // Same callback shape as the rename; here the view-model posts the success value as the
        // remove result that closes the screen.
        mUserRepository.deleteShareUser(member, callback);
    }
}
