package com.lanmenex.smartlife.family.member;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.family.R;

/**
 * 成员详情: only the route names it; the screen shows its title and takes the route's extras.
 */
public class FamilyMemberDetailActivity extends BaseActivity {
    @Autowired
    String uId;
    @Autowired
    int houseId;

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
        setTitle(R.string.family_member_detail_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
