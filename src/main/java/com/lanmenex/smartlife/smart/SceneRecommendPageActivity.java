package com.lanmenex.smartlife.smart;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;

/**
 * 推荐场景: only the route names it; the screen shows its title (the scene's name) and takes the
 * route's extras.
 */
public class SceneRecommendPageActivity extends BaseActivity {
    @Autowired
    String sceneName;
    @Autowired
    String sceneId;
    @Autowired
    String guide;
    @Autowired
    int recommendType;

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
        setTitle(sceneName == null ? getString(R.string.scene_recommend_page_title) : sceneName);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
