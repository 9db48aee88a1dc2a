/*
 * Password step of the register or forgot-password flow. It reads the mode from a
 * RegisterOrForgetViewModel and picks the tips text from it, then hands the typed password to
 * doFinish when Finish is pressed. A text watcher enables Finish only once the trimmed input is
 * longer than five characters. Back presses go to the shared view model, and the fragment reports
 * them as handled.
 */
package com.lanmenex.smartlife.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.login.R;
import com.lanmenex.smartlife.login.RegisterOrForgetViewModel;
import com.lanmenex.smartlife.login.databinding.LoginPasswordFragmentBinding;

public class PasswordFragment extends BaseMvvmFragment<CommonViewModel, LoginPasswordFragmentBinding> {


    /**
     * Assigned in initView. The click and back handlers read it later, so they rely on initView
     * having run first.
     */
    private RegisterOrForgetViewModel mRootViewModel;


    @Override
    protected int getContentLayoutId() {
        return R.layout.login_password_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Reads the same view model type that the account and code steps use for viewType,
        // userName and phoneCode.
        mRootViewModel = getRootViewModel(RegisterOrForgetViewModel.class);
        // view type 0 is registration
        mDataBinding.passwordTips.setText(
                mRootViewModel.viewType == RegisterOrForgetViewModel.TYPE_REGISTER ? R.string.login_set_password
                        : R.string.login_modify_password);
        // Posted 50 ms later through the field's own message queue, so the clear runs after the
        // current layout work.
        mDataBinding.passwordEdit.postDelayed(() -> mDataBinding.passwordEdit.setTextEx(""), 50);
    }

    @Override
    public void initListener() {
        mDataBinding.btnFinish.setOnClickListener(view -> mRootViewModel.doFinish(mDataBinding.passwordEdit.getTextEx()));
        mDataBinding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length must be 6 or more. For example, "abc123" enables the button,
                // while " abcde " trims to 5 characters and leaves it disabled.
                mDataBinding.btnFinish.setEnabled(s.toString().trim().length() > 5);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        mRootViewModel.onBackPressed();
        // Returning true tells the caller the back press was consumed here.
        return true;
    }
}
