package com.lanmenex.smartlife.family.sw;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.family.R;

/**
 * 切换家庭: only the route names it; the screen shows its title and takes the route's extra.
 */
public class FamilySwitchActivity extends BaseActivity {
    @Autowired
    int id;

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_blank_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_switch);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
