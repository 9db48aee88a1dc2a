/*
 * Shows a message center whose title bar holds a centered header with two tabs, camera messages
 * and other messages. Each tab swaps a fragment inside fl_container. initTab adds, or after
 * recreation recovers, the other-messages fragment and records it in mCurrentFragment. The tab
 * click handlers then call addOrShowFragment, which hides the current fragment and adds or shows
 * the chosen one. Fragments are only hidden, never removed, so each keeps its state across tab
 * switches. The right icon opens the push-settings route, and the left view closes the screen.
 */
package com.lanmenex.smartlife.user.message;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserMessageCenterActivityBinding;
import com.lanmenex.smartlife.user.message.fragment.UserCameraMessageFragment;
import com.lanmenex.smartlife.user.message.fragment.UserOtherMessageFragment;

/**
 * 用户消息中心
 */
@SuppressWarnings("unused")
public class UserMessageCenterActivity extends BaseMvvmActivity<UserMessageCenterViewModel, UserMessageCenterActivityBinding> {

    private Fragment mCurrentFragment;
    private Fragment mUserCameraMessageFragment;
    private Fragment mUserOtherMessageFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_message_center_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public void initView() {
        // mTitleBar is only assigned here when the toolbar view really is a TitleBar; the rest of
        // the title-bar setup depends on it not being null.
        if (mDataBinding.toolBar instanceof TitleBar) {
            mTitleBar = (TitleBar) mDataBinding.toolBar;
        }
        if (mTitleBar != null) {
            // The header is inflated without a parent, so its layout params are set explicitly to
            // center it inside the title bar.
            View headerView = getLayoutInflater().inflate(R.layout.user_message_center_header_layout, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mTitleBar.addView(headerView, layoutParams);
            mTitleBar.setRightIcon(R.mipmap.ic_message_setting);
        }

        initTab();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        if (mTitleBar != null) {
            // The tab of the fragment initTab shows is selected: the other-messages one, unless a
            // recreated screen got back its camera tab as the one shown.
            mTitleBar.findViewById(R.id.btn_camera_message).setSelected(mCurrentFragment == mUserCameraMessageFragment);
            mTitleBar.findViewById(R.id.btn_other_message).setSelected(mCurrentFragment == mUserOtherMessageFragment);
            mTitleBar.findViewById(R.id.btn_camera_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera fragment is created lazily on the first tap, unless initTab
                    // already recovered it.
                    if (mUserCameraMessageFragment == null)
                        mUserCameraMessageFragment = new UserCameraMessageFragment();
                    // A fresh transaction is begun on every click, because a committed transaction
                    // cannot be used again.
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), mUserCameraMessageFragment);
                    v.setSelected(true);
                    mTitleBar.findViewById(R.id.btn_other_message).setSelected(false);
                }
            });
            mTitleBar.findViewById(R.id.btn_other_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserOtherMessageFragment == null)
                        mUserOtherMessageFragment = new UserOtherMessageFragment();
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), mUserOtherMessageFragment);
                    v.setSelected(true);
                    mTitleBar.findViewById(R.id.btn_camera_message).setSelected(false);
                }
            });

            mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/message_center/settings").navigation();
                }
            });
        }
    }

    private void initTab() {
        // A recreated screen gets back the fragments it had added, found by their tags.
        mUserOtherMessageFragment = getSupportFragmentManager().findFragmentByTag(UserOtherMessageFragment.class.getName());
        mUserCameraMessageFragment = getSupportFragmentManager().findFragmentByTag(UserCameraMessageFragment.class.getName());
        // On a first launch no tagged fragment exists yet, so one is created.
        if (mUserOtherMessageFragment == null) {
            mUserOtherMessageFragment = new UserOtherMessageFragment();
        }
        // The class name is used as the tag so that findFragmentByTag can find this fragment again
        // after recreation.
        if (!mUserOtherMessageFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, mUserOtherMessageFragment, UserOtherMessageFragment.class.getName())
                    .commit();
            mCurrentFragment = mUserOtherMessageFragment;
            mTitleBar.findViewById(R.id.btn_other_message).setSelected(true);
        } else {
            // After recreation, a hidden other-messages fragment means the camera tab was the one
            // showing.
            mCurrentFragment = mUserOtherMessageFragment.isHidden() ? mUserCameraMessageFragment : mUserOtherMessageFragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Tapping the tab that is already shown does nothing. Without this check, the fragment
        // would be hidden and then shown again in the same transaction.
        if (mCurrentFragment == fragment) {
            return;
        }
        // The first time a fragment is shown, it is added with its class-name tag; after that it
        // is only shown. addOrShowFragment relies on mCurrentFragment being set, because it always
        // hides it.
        if (!fragment.isAdded()) {
            transaction.hide(mCurrentFragment)
                    .add(R.id.fl_container, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            transaction.hide(mCurrentFragment)
                    .show(fragment)
                    .commit();
        }
        mCurrentFragment = fragment;
    }
}
