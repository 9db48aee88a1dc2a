/*
 * Shows the account and security menu, whose two entries open the password change and the
 * account-deletion notice by route. It holds no state and makes no request.
 */
package com.lanmenex.smartlife.user.settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserAccountSecurityActivityBinding;

/**
 * 账号与安全: changing the password and deleting the account.
 */
public class UserAccountSecurityActivity extends BaseMvvmActivity<CommonViewModel, UserAccountSecurityActivityBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.user_account_security_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_account_security);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Each route string must match the path the target activity registers, or navigation finds
        // no screen to open.
        mDataBinding.btnModifyPassword.setOnClickListener(v -> ARouter.getInstance().build("/user/modify").navigation(this));
        mDataBinding.accountDelete.setOnClickListener(v -> ARouter.getInstance().build("/user/account_delete").navigation(this));
    }

    @Override
    protected void initViewObservable() {
    }
}
