/*
 * Shows one house member, picked by account from the cached member list, with the account as a
 * fixed row and the nickname as an editable row. The nickname row opens an edit dialog whose
 * trimmed text goes to the view-model. The remove row asks for confirmation first. The observed
 * member fills the nickname row and is kept for both actions. A remove result closes the screen,
 * and errors and loading events show as toasts and the loading indicator.
 */
package com.lanmenex.smartlife.family.member;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.family.R;

/**
 * 成员详情: the member's account and nickname (changed in a dialog), and removing the member.
 * The member is the one of the house whose account is uId.
 */
public class FamilyMemberDetailActivity extends BaseActivity {
    @Autowired
    String uId;
    @Autowired
    int houseId;

    private FamilyMemberDetailViewModel mViewModel;
    private CommonListItemView mNickNameView;
    private MemberDetail mMember;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Scoped to this activity through ViewModelProvider, so the same view-model outlives a
        // configuration change.
        mViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(FamilyMemberDetailViewModel.class);
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_member_detail_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_member_detail_title);
        mNickNameView = findViewById(R.id.family_member_nickname);
        ((CommonListItemView) findViewById(R.id.family_member_account)).setDetail(uId);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The dialog starts from the nickname row's current text; an empty result after trimming
        // is refused by the view-model.
        mNickNameView.setOnClickListener(v -> CommonEditDialog.show(this, getString(R.string.family_member_nickname),
                mNickNameView.getDetailText(), getString(R.string.family_member_nickname_hint), true,
                text -> mViewModel.modifyNickName(mMember, text.toString().trim())));
        // Removal is sent only from the dialog's confirm listener, never directly from the row
        // click.
        findViewById(R.id.family_member_remove).setOnClickListener(v ->
                MessageDialog.show(this, null, getString(R.string.family_member_remove_tips), null, getString(R.string.family_member_remove))
                        .setConfirmClickListener(dialog -> mViewModel.removeMember(mMember)));

        // A null member (the account is no longer in the house) is skipped, so the last known
        // member and nickname stay in place.
        mViewModel.getMember(houseId, uId).observe(this, member -> {
            if (member != null) {
                mMember = member;
                mNickNameView.setDetail(member.getShareNickName());
            }
        });
        // Any value posted as the remove result closes the screen.
        mViewModel.getRemoveResult().observe(this, result -> finish());
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
