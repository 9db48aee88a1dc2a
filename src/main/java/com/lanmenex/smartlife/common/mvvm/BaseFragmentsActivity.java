/*
 * Hosts a fixed list of fragments in one container and switches between them when the view model's
 * navigate value changes. initView takes the list from the subclass and rejects a null or empty
 * one. The observer set up in initViewObservable checks each requested index and passes the
 * fragment to replaceFragment. replaceFragment records that fragment as current and swaps it in,
 * sliding in a direction based on the previous index. Back presses go to the current fragment
 * first and otherwise finish the activity.
 */
package com.lanmenex.smartlife.common.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.core.OnBackPressListener;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;

import java.util.List;

/**
 * 将多个Fragment组合成Activity
 */
public abstract class BaseFragmentsActivity<VM extends BaseFragmentsViewModel<?>, DB extends ViewDataBinding> extends BaseMvvmActivity<VM, DB> {
    private List<Fragment> mFragments;
    private Fragment mCurFragment; // 当前显示Fragment  对应导航的当前Index.
    /**
     * -1 means nothing has been shown yet; the index is updated only after a valid index has been
     * passed to replaceFragment.
     */
    protected int mCurIndex = -1;

    @Override
    public void initView() {
        mFragments = initFragments();
        if (mFragments == null || mFragments.isEmpty()) {
            throw new IllegalArgumentException("fragment list is null or empty!");
        }
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getNavigate().observe(this, nextPage -> {
            if (getFragments().isEmpty()) {
                return;
            }

            // Out-of-range indexes are ignored. The first navigation (mCurIndex -1) has no
            // animation. After that, moving from 0 to 2 is forward (slide in from the right) and 2
            // to 1 is backward; requesting the current index again counts as backward.
            if (nextPage > -1 && nextPage < getFragments().size()) {
                replaceFragment(getFragments().get(nextPage), mCurIndex != -1, nextPage > mCurIndex);
                mCurIndex = nextPage;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    protected abstract List<Fragment> initFragments();

    protected int getFragmentCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * Throws if called before initView or with an index outside the list, whereas getFragmentCount
     * returns 0 when the list is unset.
     */
    protected Fragment getFragment(int index) {
        return mFragments.get(index);
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public void onBackPressed() {
        if (mCurFragment != null && mCurFragment instanceof OnBackPressListener) {
            if (((OnBackPressListener) mCurFragment).onBackPressed()) {
                return;
            }
        }

        // finish() is called instead of the default back handling, and replaced fragments are
        // never added to the back stack, so back never returns to an earlier page.
        finish();
    }

    protected final void replaceFragment(Fragment fragment, boolean showAnim, boolean isForward) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showAnim) {
            if (isForward) {
                // The four animations are enter, exit, pop enter and pop exit; the backward branch
                // mirrors them.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        // Set before commit(), which only schedules the transaction, so back presses are routed to
        // the new fragment as soon as it is chosen; the layout must contain
        // R.id.fragment_container.
        mCurFragment = fragment;
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected boolean enableToolbar() {
        // 该Activity为Fragments容器，使用的每一个Fragment决定是否使用系统的Toolbar.
        return false;
    }
}
