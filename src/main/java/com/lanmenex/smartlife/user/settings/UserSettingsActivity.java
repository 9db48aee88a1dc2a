/*
 * Lays out the settings menu: account security and the two documents open by route, the language
 * is picked in a dialog, and logging out goes through the view model. The logout event, not the
 * click, is what leaves the screen, so a failed logout shows a toast and the user stays here.
 */
package com.lanmenex.smartlife.user.settings;

import android.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserSettingsActivityBinding;

/**
 * 设置: account security, the language, the user agreement and privacy policy, and logging out,
 * which leaves for the login screen.
 */
public class UserSettingsActivity extends BaseMvvmActivity<UserSettingsViewModel, UserSettingsActivityBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.user_settings_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_settings);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.btnAccountSecurity.setOnClickListener(v -> ARouter.getInstance().build("/user/account_security").navigation(this));
        mDataBinding.langChoose.setOnClickListener(v -> chooseLanguage());
        mDataBinding.userAgreement.setOnClickListener(v -> openDocument(R.string.user_agreement, "user_agreement.html"));
        mDataBinding.privatePrivacy.setOnClickListener(v -> openDocument(R.string.user_privacy, "privacy_policy.html"));
        mDataBinding.userLogout.setOnClickListener(v -> mViewModel.logout());
    }

    /** The languages the app supports, each named in itself, the current one marked. */
    private void chooseLanguage() {
        // The names are built in values() order, so both the checked index and the tapped index
        // map straight back to modes[which].
        AppLanguageUtils.LangMode[] modes = AppLanguageUtils.LangMode.values();
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            // Each locale is named in its own language, as a German locale shows as "Deutsch", so
            // a user can find it whatever language is current.
            names[i] = modes[i].getLocale().getDisplayName(modes[i].getLocale());
        }
        new AlertDialog.Builder(this).setTitle(R.string.user_language)
                .setSingleChoiceItems(names, AppLanguageUtils.getCurrentLangMode().ordinal(), (dialog, which) -> {
                    AppLanguageUtils.setCurrentLangMode(modes[which]);
                    dialog.dismiss();
                }).show();
    }

    /** The document shipped in the app's assets, on the web page screen. */
    private void openDocument(int title, String page) {
        // The URL points into the app's bundled assets, so the page is read from the app and not
        // fetched.
        ARouter.getInstance().build("/main/h5").withString("title", getString(title))
                .withString("url", "file:///android_asset/" + page).navigation(this);
    }

    @Override
    protected void initViewObservable() {
        // ResUtil builds the toast text from the error's code and message.
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        // Other activities are finished first, then the login screen opens with reLogin set, and
        // this one finishes last, so only the login screen is left on the back stack.
        mViewModel.getLogoutEvent().observe(this, o -> {
            ActivityUtils.finishOtherActivities(this.getClass());
            ARouter.getInstance().build("/login/login").withBoolean("reLogin", true).navigation(this);
            finish();
        });
    }
}
