/*
 * ViewModel for inviting a family member. It checks that the account name is present, then asks
 * the model to share the house. It reports progress through the base class's loading and error
 * events and reports success through its own single-live invited-result event.
 */
package com.lanmenex.smartlife.family.invited;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.family.R;

/**
 * 邀请家人 ViewModel
 *
 */
public class InvitedMemberViewModel extends BaseViewModel<InvitedMemberModel> {

    private SingleLiveEvent<Object> mInvitedResult;
    public InvitedMemberViewModel(@NonNull Application application, InvitedMemberModel model) {
        super(application, model);
    }

    public SingleLiveEvent<Object> getInvitedResult() {
        // The field is passed to the base helper and reassigned with the return value. The success
        // callback and any observer both reach the event through this getter.
        return mInvitedResult = createSingleLiveData(mInvitedResult);
    }

    /**
     * 共享住宅
     *
     * @param houseId      住宅ID
     * @param accountName  邀请账号
     */
    public void shareHouse(int houseId, String accountName) {
        // A null or empty account posts error code -1 with the hint text. It returns before
        // loading is shown, so no loading indicator is left on.
        if (TextUtils.isEmpty(accountName)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.family_member_account_hint)));
            return;
        }
        // Loading is turned on before the request; the onComplete handler below posts false to
        // turn it off.
        getShowLoadingViewEvent().postValue(true);
        mModel.shareHouse(houseId, accountName, state -> state
                .onSuccess(getInvitedResult()::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
