package com.lanmenex.smartlife.family.member;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.family.R;

/**
 * Finds one member of a house in the cached member list and sends that member's rename and
 * removal. Each call's state becomes the shared loading and error events. A successful removal is
 * posted to its own LiveData for the screen to close on; a rename has no success event of its own.
 */
public class FamilyMemberDetailViewModel extends BaseViewModel<FamilyMemberDetailModel> {
    /**
     * A plain MutableLiveData keeps the last removal value, so an observer attached later also
     * receives it.
     */
    private final MutableLiveData<Object> mRemoveResult = new MutableLiveData<>();

    public FamilyMemberDetailViewModel(@NonNull Application application, @NonNull FamilyMemberDetailModel model) {
        super(application, model);
    }

    /**
     * The house's member with that account, or null once it is no member.
     */
    public LiveData<MemberDetail> getMember(int houseId, String account) {
        // The map runs again on every new member list. For example, members [a, b] with account
        // "b" give b; after b is removed, the list [a] gives null.
        return Transformations.map(mModel.loadAllMember(houseId), members -> {
            for (MemberDetail member : members) {
                if (TextUtils.equals(member.getUsername(), account)) {
                    return member;
                }
            }
            return null;
        });
    }

    public LiveData<Object> getRemoveResult() {
        return mRemoveResult;
    }

    /**
     * An empty name posts error code -2 with the nickname hint and sends no request.
     */
    public void modifyNickName(MemberDetail member, String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.family_member_nickname_hint)));
            return;
        }
        // The loading flag goes on before the request and is cleared by the request's onComplete.
        getShowLoadingViewEvent().postValue(true);
        // A successful rename posts nothing here; the screen's nickname row changes only through
        // the observed member list.
        mModel.updateShareMemberNickName(member, nickName, state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
    }

    public void removeMember(MemberDetail member) {
        getShowLoadingViewEvent().postValue(true);
        mModel.deleteShareUser(member, state -> state
                .onSuccess(mRemoveResult::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(data -> getShowLoadingViewEvent().postValue(false)));
    }
}
