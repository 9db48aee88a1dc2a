/*
 * Lets the user add another account to a house. The title bar's right action sends the house id
 * and the typed account to the view-model, and the screen reacts only through observed results. A
 * success result toasts and closes the screen. Errors become a toast built from their code and
 * message, and the loading event drives the loading indicator.
 */
package com.lanmenex.smartlife.family.invited;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyInvitedMamberActivityBinding;

/**
 * 邀请家人: the account to invite into the house, sent from the title bar; the screen closes once
 * the cloud has added the member.
 */
public class InvitedMemberActivity extends BaseMvvmActivity<InvitedMemberViewModel, FamilyInvitedMamberActivityBinding> {
    @Autowired
    int houseId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_invited_mamber_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_invite_member);
        mTitleBar.setRightTitle(getString(R.string.family_invite));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onRightClick(View v) {
        // The account is trimmed, so surrounding spaces never reach the request; no empty-account
        // check is made here.
        mViewModel.shareHouse(houseId, mDataBinding.edit.getText().toString().trim());
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getInvitedResult().observe(this, result -> {
            ToastUtils.showShort(R.string.family_invite_success);
            finish();
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
