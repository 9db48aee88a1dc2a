package com.lanmenex.smartlife.user.settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserSettingsActivityBinding;

/**
 * 设置: account security, and logging out, which leaves for the login screen.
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
        mDataBinding.userLogout.setOnClickListener(v -> mViewModel.logout());
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getLogoutEvent().observe(this, o -> {
            ActivityUtils.finishOtherActivities(this.getClass());
            ARouter.getInstance().build("/login/login").withBoolean("reLogin", true).navigation(this);
            finish();
        });
    }
}
