/*
 * Hosts three tabs under a bottom navigation bar, each a fragment that ARouter resolves from a
 * path. TAB_PATHS and TAB_IDS are parallel arrays, so the index of the selected menu id picks both
 * the path and the slot in mFragments. showTab creates a tab's fragment the first time it is shown
 * and passes the injected extras as its arguments. After that it only hides and shows the cached
 * fragments in one transaction.
 */
package com.lanmenex.smartlife.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmenex.smartlife.R;
import com.lanmenex.smartlife.common.core.BaseActivity;

/**
 * 首页: the tab host. Each tab is a fragment route of its part (home, scenes, me); the extras are
 * handed on to the home tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i of TAB_PATHS belongs to index i of TAB_IDS; both arrays must stay the same length.
     */
    private static final String[] TAB_PATHS = {"/family/main", "/scene/main_fragment", "/user/mine"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_smart, R.id.main_tab_mine};

    @Autowired
    boolean isSysNoticeOpen;
    @Autowired
    String fromType;
    @Autowired
    String deviceId;

    /**
     * Null entries are tabs not yet created or whose route gave no fragment; such a slot is tried
     * again the next time it is shown.
     */
    private final Fragment[] mFragments = new Fragment[TAB_PATHS.length];

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected void initContentView() {
        // Inflating with no parent drops the root's layout parameters from the XML.
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initView() {
        BottomNavigationView tabs = findViewById(R.id.main_tabs);
        tabs.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                // E.g. selecting main_tab_smart matches index 1 and shows the scene fragment.
                if (TAB_IDS[i] == item.getItemId()) {
                    showTab(i);
                }
            }
            // Returning true lets the bar mark the item as selected even when no id matched.
            return true;
        });
    }

    @Override
    public void initData() {
        // The home tab's arguments take the field values at this moment, so the extras must be
        // injected before this call.
        showTab(0);
    }

    @Override
    public void initListener() {
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every created fragment first leaves only the chosen one visible after the commit.
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            Bundle args = new Bundle();
            // Arguments are copied once, at creation; later changes to the fields do not reach a
            // fragment that already exists.
            args.putBoolean("isSysNoticeOpen", isSysNoticeOpen);
            args.putString("fromType", fromType);
            args.putString("deviceId", deviceId);
            // null while the tab's part has no route
            mFragments[index] = (Fragment) ARouter.getInstance().build(TAB_PATHS[index]).with(args).navigation(this);
            // When no fragment came back, nothing is added, so after the commit no tab is visible
            // and the slot stays null.
            if (mFragments[index] != null) {
                transaction.add(R.id.main_container, mFragments[index]);
            }
        } else {
            transaction.show(mFragments[index]);
        }
        // commit schedules the transaction to run later on the main thread rather than applying it
        // at once.
        transaction.commit();
    }
}
