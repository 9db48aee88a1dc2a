/*
 * Runs the login screen: the login button passes the account and password to LoginViewModel, and
 * its enter-app event routes to /main/index and closes this screen. Register and forgot-password
 * open one shared route for a result, carrying the typed account and the phone code the current
 * server implies. A successful result fills the account back in and clears the password. onResume
 * refreshes the server label and the phone code each time the screen shows.
 */
package com.lanmenex.smartlife.login;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.login.databinding.LoginActivityBinding;

/**
 * 登录页: account and password lead to the main screen; register, a forgotten password and the
 * server choice start from here. reLogin and toMain are the route's flags.
 */
public class LoginActivity extends BaseMvvmActivity<LoginViewModel, LoginActivityBinding> {
    /**
     * Request code for the register/forget route; onActivityResult matches on it.
     */
    private static final int REQUEST_ACCOUNT = 0x62;

    @Autowired
    boolean reLogin;
    @Autowired
    boolean toMain;

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void initView() {
        // The binding's userName starts from the view model; a register or reset result overwrites
        // it later.
        mDataBinding.setUserName(mViewModel.getUserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server may have been changed on the server screen.
        ServerInfo server = mViewModel.getCurrentServer(this);
        mDataBinding.tvCurrentServer.setText(server.getDesp());
        // The China servers' accounts are mainland numbers; elsewhere the register page asks.
        mViewModel.phoneCode.set(server.getType().getHost().startsWith("cn") ? "+86" : null);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.btnLogin.setOnClickListener(v -> mViewModel.login(
                mDataBinding.accountBox.accountEdit.getTextEx(), mDataBinding.passwordEdit.getTextEx()));
        mDataBinding.btnRegister.setOnClickListener(v -> openRegisterOrForget(RegisterOrForgetViewModel.TYPE_REGISTER));
        mDataBinding.btnForgetPassword.setOnClickListener(v -> openRegisterOrForget(RegisterOrForgetViewModel.TYPE_FORGET));
        mDataBinding.tvCurrentServer.setOnClickListener(v -> ARouter.getInstance().build("/login/server").navigation(this));
    }

    private void openRegisterOrForget(int type) {
        // Started with a request code, so the account used there comes back to onActivityResult.
        ARouter.getInstance().build("/login/register_forget")
                .withInt("type", type)
                .withString("userName", mDataBinding.accountBox.accountEdit.getTextEx())
                .withString("phoneCode", mViewModel.phoneCode.get())
                .navigation(this, REQUEST_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Register and reset return the account they were done for under "name".
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK && data != null) {
            mDataBinding.setUserName(data.getStringExtra("name"));
            mDataBinding.passwordEdit.setTextEx("");
        }
    }

    @Override
    protected void initViewObservable() {
        // The screen finishes after navigating, so pressing back on the main screen does not
        // return to login.
        mViewModel.getEnterApp().observe(this, o -> {
            ARouter.getInstance().build("/main/index").navigation(this);
            finish();
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
