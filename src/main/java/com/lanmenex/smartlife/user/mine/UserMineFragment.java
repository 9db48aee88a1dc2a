package com.lanmenex.smartlife.user.mine;

import android.content.Intent;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.scan.ScanMainActivity;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserMineFragmentBinding;

/**
 * 我的: the user's nickname and account, and the rows to the QR code, homes, sharing and settings.
 */
public class UserMineFragment extends BaseMvvmFragment<UserMineViewModel, UserMineFragmentBinding> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.user_mine_fragment;
    }

    @Override
    public void initView() {
        // The rows and the header call the view model when tapped.
        mDataBinding.setViewModel(mViewModel);
        mDataBinding.userHeaderContent.userAccountName.setText(mViewModel.getUserName());
        mDataBinding.userAppVersion.setDetail(AppUtils.getAppVersionName());
        mDataBinding.userHeaderContent.userIvScan.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ScanMainActivity.class)));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getUserProfile().observe(getViewLifecycleOwner(), user -> {
            mDataBinding.userHeaderContent.userNickName.setText(user.getNickName());
            ImageView avatar = mDataBinding.userHeaderContent.userHeader;
            GlideApp.with(avatar).load(user.getIcon()).into(avatar);
        });
        mViewModel.getShowErrorViewEvent().observe(getViewLifecycleOwner(), e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(requireContext(), e.code, e.message)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Again on coming back, e.g. after the nickname was changed in the user center.
        mViewModel.fetchUserProfile();
    }
}
