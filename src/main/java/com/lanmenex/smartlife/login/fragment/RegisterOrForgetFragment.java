/*
 * Account entry step of the register or forgot-password flow. initView configures the included
 * account input from the shared view model. The country button is shown only for registration and
 * displays the stored phone code. The digit grouping is chosen from that code, and the stored
 * userName is passed through data binding. Next hands the entered account to sendVerCode, and the
 * country button opens a picker with request code 0x61. A successful 0x61 result updates the
 * stored code, the button text and the grouping, then sets the current text again. Any other
 * successful result fills the field from the "name" extra.
 */
package com.lanmenex.smartlife.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;
import com.lanmenex.smartlife.login.RegisterOrForgetViewModel;
import com.lanmenex.smartlife.login.databinding.LoginRegisterFragmentBinding;

public class RegisterOrForgetFragment extends BaseMvvmFragment<CommonViewModel, LoginRegisterFragmentBinding> {
    /**
     * Set in initView. The listeners use it only when they fire.
     */
    private RegisterOrForgetViewModel mRootViewModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_register_fragment;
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
        mRootViewModel = getRootViewModel(RegisterOrForgetViewModel.class);
        // view type 0 is registration
        mDataBinding.accountBox.btnCountry.setVisibility(mRootViewModel.viewType == RegisterOrForgetViewModel.TYPE_REGISTER ? View.VISIBLE : View.GONE);
        // A null phoneCode leaves the button text empty.
        mDataBinding.accountBox.btnCountry.setText(mRootViewModel.phoneCode);
        // Supplies the clear icon resource to the SmartEditText.
        mDataBinding.accountBox.accountEdit.setClearDrawable(R.mipmap.ic_space_clear);
        // 3-4-4 grouping, the pattern onActivityResult applies for "+86", also when no code is
        // stored (modify and delete pass none). A stored code other than "+86", e.g. one picked
        // before the view was rebuilt, gets 4-4-4-4-4 as there.
        mDataBinding.accountBox.accountEdit.setPattern(TextUtils.isEmpty(mRootViewModel.phoneCode)
                || TextUtils.equals(mRootViewModel.phoneCode, "+86")
                ? new int[]{3, 4, 4} : new int[]{4, 4, 4, 4, 4});
        // The title follows the same mode check as the country button's visibility.
        mDataBinding.titleTips.setText(
                mRootViewModel.viewType == RegisterOrForgetViewModel.TYPE_REGISTER
                ? R.string.login_register_title : R.string.login_forget_password);
        // Passes through this binding to accountBox.setUserName, so the edit shows the value only
        // after the next binding pass.
        mDataBinding.setUserName(mRootViewModel.userName);
    }

    @Override
    public void initListener() {
        // The lambda reads the field when it is clicked, so it sends the text shown at that
        // moment.
        mDataBinding.btnNext.setOnClickListener(view -> mRootViewModel.sendVerCode(mDataBinding.accountBox.accountEdit.getTextEx()));
        // The current code is passed as the "phoneCode" extra, and the picker's result comes back
        // under request code 0x61.
        mDataBinding.accountBox.btnCountry.setOnClickListener(view -> ARouter.getInstance()
                .build("/login/country")
                .withString("phoneCode", mRootViewModel.phoneCode)
                .navigation(requireActivity(), 0x61));

        mDataBinding.accountBox.accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text that is not blank after trimming enables Next. Whitespace alone
                // disables it.
                mDataBinding.btnNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, a missing intent or missing extras change nothing, so the previous
        // code and pattern stay in place.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            final SmartEditText accountEdit = mDataBinding.accountBox.accountEdit;
            // 0x61 is the country selection request
            if (requestCode == 0x61) {
                String phoneCode = data.getExtras().getString("phoneCode");
                // Stored in the view model so that initView picks the same grouping if the view is
                // rebuilt.
                mRootViewModel.phoneCode = phoneCode;
                mDataBinding.accountBox.btnCountry.setText(phoneCode);
                if (TextUtils.equals(phoneCode, "+86")) {
                    accountEdit.setPattern(new int[]{3, 4, 4});
                } else {
                    accountEdit.setPattern(new int[]{4, 4, 4, 4, 4});
                }
                // The current text is set again after the pattern changes.
                accountEdit.setTextEx(accountEdit.getTextEx());
            } else {
                // Every successful result other than 0x61 lands here and replaces the field's text
                // with the "name" extra.
                accountEdit.setTextEx(data.getExtras().getString("name"));
            }
        }
    }
}
