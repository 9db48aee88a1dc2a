package com.lanmenex.smartlife.user.share;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.user.R;

/**
 * 设备共享: only the route names it; the screen shows its title and takes the route's extra.
 */
public class UserShareActivity extends BaseActivity {
    @Autowired
    String nickName;

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_blank_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_share);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
