package com.lanmenex.smartlife.smart;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;

/**
 * 定时条件: only the route names it; the screen shows its title and takes the route's extras.
 */
public class SceneTimerActivity extends BaseActivity {
    @Autowired
    WCloudSceneCondtion condition;
    @Autowired
    int position;

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_blank_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.scene_timer_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
