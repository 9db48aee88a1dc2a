/*
 * Fills the editor's two hooks for a tap-to-run scene: the manual trigger value (1) as the type of
 * a new scene, and false so the automation views stay hidden.
 */
package com.lanmenex.smartlife.smart;

import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;
import com.lanmenex.smartlife.smart.viewmodel.SceneManualEditViewModel;

/**
 * 创建/编辑手动场景: name and device actions.
 */
public class SceneManualEditActivity extends SceneEditActivity<SceneManualEditViewModel> {

    @Override
    protected int sceneType() {
        return SceneTriggerMode.TRIGGER_MANUAL.getValue();
    }

    @Override
    protected boolean isAutomation() {
        return false;
    }
}
