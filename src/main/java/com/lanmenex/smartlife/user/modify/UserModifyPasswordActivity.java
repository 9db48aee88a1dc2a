/*
 * Reads the current and new password from the two fields and passes them to the view model on
 * confirm. The view model reports back through LiveData: an error becomes a toast, loading toggles
 * the progress view, and success shows a toast and finishes. The code link instead opens the
 * register-or-forget page in its modify type, with the account name, and closes this screen.
 */
package com.lanmenex.smartlife.user.modify;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.login.RegisterOrForgetViewModel;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserModifyPasswordActivityBinding;

/**
 * 修改密码: the current password and a new one. Without the current one, the password is changed
 * with a verification code on the register screen's modify type.
 */
public class UserModifyPasswordActivity extends BaseMvvmActivity<UserModifyPasswordViewModel, UserModifyPasswordActivityBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.user_modify_password_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_modify_password_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // getTextEx is read at tap time, so the current field contents are sent.
        mDataBinding.btnConfirm.setOnClickListener(v -> mViewModel.modifyPassword(
                mDataBinding.etOldPassword.getTextEx(), mDataBinding.etNewPassword.getTextEx()));
        mDataBinding.tvModifyByCode.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/register_forget")
                    .withInt("type", RegisterOrForgetViewModel.TYPE_MODIFY)
                    .withString("userName", mViewModel.getUserName())
                    .navigation(this);
            // Finishing right after starting the code flow means back from that page does not
            // return here.
            finish();
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        // The value itself is ignored; any emission counts as success.
        mViewModel.getModifySuccess().observe(this, o -> {
            ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.user_modify_password_success));
            finish();
        });
    }
}
