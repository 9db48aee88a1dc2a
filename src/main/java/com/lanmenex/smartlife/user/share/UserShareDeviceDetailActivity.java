package com.lanmenex.smartlife.user.share;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;
import com.lanmenex.smartlife.user.R;

import java.util.List;

/**
 * 共享设备详情: only the route names it; the screen shows its title and takes the route's extras.
 */
public class UserShareDeviceDetailActivity extends BaseActivity {
    @Autowired
    List<WCloudUserShareAndAcceptPlus.ShareDeviceBean> sharedUserList;
    @Autowired
    boolean isGroup;
    @Autowired
    String deviceId;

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
        setTitle(R.string.user_share_device_detail_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
