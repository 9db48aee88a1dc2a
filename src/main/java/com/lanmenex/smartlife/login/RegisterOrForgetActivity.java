/*
 * Hosts the multi-step register, password-reset and account-deletion flow as a list of fragments
 * obtained from ARouter routes. The routed extras are copied into the view model before the base
 * initView runs. The view model's events decide the outcome. Success returns the user name with
 * RESULT_OK. An already-registered error can send the user to login. Account deletion closes the
 * other activities and reopens the login route with reLogin set.
 */
package com.lanmenex.smartlife.login;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseFragmentsActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.login.databinding.LoginRegisterActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class RegisterOrForgetActivity extends BaseFragmentsActivity<RegisterOrForgetViewModel, LoginRegisterActivityBinding> {

    @Autowired
    int type;
    @Autowired
    String userName;
    @Autowired
    String phoneCode;
    @Autowired
    boolean deleteAccount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_register_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mCurIndex is clamped to 0, so a negative index sends the result to the first fragment.
        // The activity handles the result itself only when the index lies past the fragment list.
        int current = Math.max(mCurIndex, 0);
        if (current < getFragmentCount()) {
            Fragment fragment = getFragment(current);
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initView() {
        // These fields are set before super.initView so the view model already holds the routed
        // type, account, phone code and deletion flag when the base setup runs.
        mViewModel.userName = userName;
        mViewModel.viewType = type;
        mViewModel.phoneCode = phoneCode;
        mViewModel.deleteAccount = deleteAccount;
        super.initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> res = new ArrayList<>();
        // In deletion mode the register fragment is left out and a code is sent at once to the
        // stored user name, so the list starts at the verification-code step. Otherwise the list
        // is register, code, password.
        if (deleteAccount) {
            mViewModel.sendVerCode(AppDataRepository.getUserName());
        } else {
            res.add((Fragment) ARouter.getInstance().build("/login/register_fragment").navigation());
        }
        res.add((Fragment) ARouter.getInstance().build("/login/ver_code_fragment").navigation());
        res.add((Fragment) ARouter.getInstance().build("/login/password_fragment").navigation());
        return res;
    }

    @Override
    protected void initViewObservable() {
        super.initViewObservable();
        mViewModel.getShowErrorViewEvent().observe(this, e -> {
            // Code 20311 gets the dialog only in the register flow; confirming it returns the
            // entered name with RESULT_OK, just like a successful registration. Code -1 already
            // carries a readable message, and any other code is turned into text by ResUtil.
            if (e.code == 20311 && type == RegisterOrForgetViewModel.TYPE_REGISTER) {
                MessageDialog.show(this, R.string.account_is_register, 0, R.string.login_login).setConfirmClickListener(dialog -> {
                    Intent intent = new Intent();
                    intent.putExtra("name", mViewModel.userName);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            } else if (e.code == -1) {
                ToastUtils.showShort(e.message);
            } else {
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code));
            }
        });
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getSuccessEvent().observe(this, s -> {
            Intent intent = new Intent();
            intent.putExtra("name", s);
            setResult(RESULT_OK, intent);
            finish();
        });
        // A value of 1 adds a success toast. Any value, including 0, still finishes the other
        // activities, opens login with reLogin true and closes this activity.
        mViewModel.getDeleteAccountEvent().observe(this, integer -> {
            if (integer == 1) {
                ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.login_account_delete_success));
            }
            ActivityUtils.finishOtherActivities(this.getClass());
            ARouter.getInstance().build("/login/login").withBoolean("reLogin", true).navigation(this);
            finish();
        });
    }
}
