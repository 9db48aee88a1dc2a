package com.lanmenex.smartlife.user.center;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserCenterActivityBinding;

/**
 * 个人中心: the nickname (changed in a dialog) and the account.
 */
public class UserCenterActivity extends BaseMvvmActivity<UserCenterViewModel, UserCenterActivityBinding> {
    @Autowired
    String nickName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_center_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_center_title);
        mDataBinding.userNick.setDetail(nickName);
        mDataBinding.userAccount.setDetail(AppDataRepository.getUserName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.userNick.setOnClickListener(v -> CommonEditDialog.show(this,
                getString(R.string.user_nick_name), mDataBinding.userNick.getDetailText(),
                getString(R.string.common_input_20_hint), true,
                text -> mViewModel.updateUserNickName(text.toString().trim())));
    }

    @Override
    protected void initViewObservable() {
        // The stored profile, where the nickname lands once the cloud has taken it.
        mViewModel.queryUserInfo().observe(this, user -> {
            if (user != null) {
                mDataBinding.userNick.setDetail(user.getName());
            }
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
