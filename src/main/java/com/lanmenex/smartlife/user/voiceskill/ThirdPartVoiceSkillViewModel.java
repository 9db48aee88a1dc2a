package com.lanmenex.smartlife.user.voiceskill;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;

import java.util.List;

/**
 * The voice assistants' skills the app offers, from the product cloud.
 */
public class ThirdPartVoiceSkillViewModel extends BaseViewModel<ThirdPartVoiceSkillModel> {

    private final MutableLiveData<List<WCloudVoiceSkillsConfigInfo>> voiceSkillsParentInfoLiveData = new MutableLiveData<>();

    public ThirdPartVoiceSkillViewModel(Application application, ThirdPartVoiceSkillModel model) {
        super(application, model);
    }

    public LiveData<List<WCloudVoiceSkillsConfigInfo>> getVoiceSkillsParentInfoLiveData() {
        return voiceSkillsParentInfoLiveData;
    }

    public void fetchVoiceSkills() {
        mModel.fetchVoiceSkills(state -> state.onSuccess(voiceSkillsParentInfoLiveData::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }
}
