/*
 * Builds its screen in code: the guide text above a set-up button. It reads guide, sceneName,
 * sceneId and recommendType from fields filled from the route's extras. The button picks an editor
 * route by recommendType, passes sceneId on, and starts that route for a result; that result
 * decides whether this screen stays.
 */
package com.lanmenex.smartlife.smart;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;

/**
 * 推荐场景: a recommended scene's guide; "Set up" opens the scene in the editor of its kind (the
 * tap-to-run editor for a tap-to-run recommendation, else the automation editor), and a save there
 * ends this screen too.
 */
public class SceneRecommendPageActivity extends BaseActivity {
    /**
     * Request code for the editor opened by the set-up button.
     */
    private static final int REQUEST_SETUP = 1;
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
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView guideView = new TextView(this);
        guideView.setText(guide);
        content.addView(guideView);
        Button setup = new Button(this);
        setup.setText(R.string.scene_recommend_setup);
        // Only TRIGGER_MANUAL_RECOMMEND (4) goes to the manual route. Any other value goes to the
        // automation route, including 0 when no recommendType extra came with the route.
        setup.setOnClickListener(v -> ARouter.getInstance()
                .build(recommendType == SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue() ? "/scene/manual_detail" : "/scene/auto_detail")
                .withString("sceneId", sceneId)
                .navigation(this, REQUEST_SETUP));
        content.addView(setup);
        setContentView(content);
    }

    /** The content is made in code. */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        // Falls back to the generic title when no sceneName came with the route.
        setTitle(sceneName == null ? getString(R.string.scene_recommend_page_title) : sceneName);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from the started screen closes this one as well; a cancelled result leaves
        // it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
