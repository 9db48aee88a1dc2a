package com.lanmenex.smartlife.user.message;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.user.R;

/**
 * 警告视频播放: only the route names it; the screen shows its title and takes the route's extras.
 */
public class UserCameraWarnPlayActivity extends BaseActivity {
    @Autowired
    String videoUrl;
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
        setTitle(R.string.user_camera_warn_play_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
