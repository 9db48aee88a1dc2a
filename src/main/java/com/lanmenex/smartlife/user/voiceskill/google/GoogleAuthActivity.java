package com.lanmenex.smartlife.user.voiceskill.google;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserGoogleFlipAuthActivityBinding;
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillViewModel;

/**
 * Google account linking by app flip: the Google app starts this screen with its CLIENT_ID and
 * REDIRECT_URI; activate asks the linking service for an auth code and hands it back as the
 * result (AUTHORIZATION_CODE); cancel returns without one. An error is shown and the screen stays.
 */
public class GoogleAuthActivity extends BaseMvvmActivity<ThirdPartVoiceSkillViewModel, UserGoogleFlipAuthActivityBinding> {
    static final String EXTRA_CLIENT_ID = "CLIENT_ID";
    static final String EXTRA_REDIRECT_URI = "REDIRECT_URI";
    static final String EXTRA_AUTHORIZATION_CODE = "AUTHORIZATION_CODE";

    @Autowired
    WCloudVoiceSkillsConfigInfo configInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_google_flip_auth_activity;
    }

    @Override
    public void initView() {
        if (configInfo != null && configInfo.getJsonValue() != null && configInfo.getJsonValue().getName() != null) {
            setTitle(configInfo.getJsonValue().getName());
        } else {
            setTitle(R.string.google_auth_title);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.btnActive.setOnClickListener(v -> mViewModel.requestAuthCode(
                extra(EXTRA_CLIENT_ID), extra(EXTRA_REDIRECT_URI)));
        mDataBinding.btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getAuthCodeLiveData().observe(this, code -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_AUTHORIZATION_CODE, code));
            finish();
        });
    }

    /**
     * The caller's extra, or "" when the screen was opened without it (from the app's own list).
     */
    private String extra(String name) {
        return StringUtils.null2Length0(getIntent().getStringExtra(name));
    }
}
