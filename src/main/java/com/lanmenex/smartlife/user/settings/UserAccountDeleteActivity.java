/*
 * Shows the account-deletion notice and, from its button, moves on to the login module's
 * register/forget screen in deletion mode. This screen makes no request itself and uses the shared
 * common view model.
 */
package com.lanmenex.smartlife.user.settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.login.RegisterOrForgetViewModel;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserAccountDeleteActivityBinding;

/**
 * 注销账号须知: what deleting the account means; its button goes on to the code confirmation,
 * which deletes the account.
 */
public class UserAccountDeleteActivity extends BaseMvvmActivity<CommonViewModel, UserAccountDeleteActivityBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.user_account_delete_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_account_delete_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The route, the type constant taken from RegisterOrForgetViewModel and the deleteAccount
        // flag are what the target screen reads, so a change here must be matched there.
        mDataBinding.tvDeleteAccount.setOnClickListener(v -> ARouter.getInstance().build("/login/register_forget")
                .withInt("type", RegisterOrForgetViewModel.TYPE_DELETE_ACCOUNT)
                .withBoolean("deleteAccount", true)
                .navigation(this));
    }

    @Override
    protected void initViewObservable() {
    }
}
