/*
 * Loads the voice skill list and tracks the account's link with a skill for the voice skill
 * screens. Fetches post into the skill list. Link-status requests and the Alexa link both post
 * into one link-status data. An auth code request posts into a one-shot event, with loading shown
 * around it. Link failures go to the error event and also post a null status, which isLinked reads
 * as not linked.
 */
package com.lanmenex.smartlife.user.voiceskill;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.triple.entities.AccountLink;

import java.util.List;

/**
 * The voice assistants' skills the app offers, from the product cloud, and the account's link with
 * them.
 */
public class ThirdPartVoiceSkillViewModel extends BaseViewModel<ThirdPartVoiceSkillModel> {
    /**
     * The platform name sent when linking the Alexa skill.
     */
    private static final String PLATFORM_ALEXA = "Alexa";

    private final MutableLiveData<List<WCloudVoiceSkillsConfigInfo>> voiceSkillsParentInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<AccountLink> linkSkillStatus = new MutableLiveData<>();
    /**
     * One-shot, so a code is handed on once and not again when the screen subscribes anew.
     */
    private final SingleLiveEvent<String> authCodeLiveData = new SingleLiveEvent<>();

    public ThirdPartVoiceSkillViewModel(Application application, ThirdPartVoiceSkillModel model) {
        super(application, model);
    }

    public LiveData<List<WCloudVoiceSkillsConfigInfo>> getVoiceSkillsParentInfoLiveData() {
        return voiceSkillsParentInfoLiveData;
    }

    /**
     * The account's link with the skill; null once a request failed.
     */
    public MutableLiveData<AccountLink> getLinkSkillStatus() {
        return linkSkillStatus;
    }

    /**
     * An auth code for the assistant asking for one.
     */
    public SingleLiveEvent<String> getAuthCodeLiveData() {
        return authCodeLiveData;
    }

    public void fetchVoiceSkills() {
        mModel.fetchVoiceSkills(state -> state.onSuccess(voiceSkillsParentInfoLiveData::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    /**
     * Null-safe because a failed link request posts null into the status.
     */
    public boolean isLinked(AccountLink link) {
        return link != null && link.isLinked();
    }

    public void linkSkillStatus(String clientId, String platform, String redirectUri) {
        // The status request and the link call share one data, so observers see whichever answered
        // last.
        mModel.linkSkillStatus(clientId, platform, redirectUri, state -> state.onSuccess(linkSkillStatus::postValue)
                .onError(this::onLinkError));
    }

    /**
     * Links the account with the Alexa skill through the code of Amazon's login.
     */
    public void linkAlex(String clientId, String redirectUri, String alexaRedirectUri, String amazonAuthCode) {
        mModel.link(clientId, PLATFORM_ALEXA, redirectUri, alexaRedirectUri, amazonAuthCode,
                state -> state.onSuccess(linkSkillStatus::postValue)
                        .onError(this::onLinkError));
    }

    private void onLinkError(ViewState.Error<?> e) {
        getShowErrorViewEvent().postValue(e);
        // Posting null replaces any earlier status, so isLinked reports not linked after a
        // failure.
        linkSkillStatus.postValue(null);
    }

    public void requestAuthCode(String clientId, String redirectUri) {
        getShowLoadingViewEvent().postValue(true);
        // Only this request shows loading; the fetches and link calls run without it.
        mModel.getAuthCode(clientId, redirectUri, state -> state.onSuccess(authCodeLiveData::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
