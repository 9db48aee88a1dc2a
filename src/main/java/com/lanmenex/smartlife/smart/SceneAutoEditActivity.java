/*
 * Scene editor for automations: it reports the auto trigger mode's value as the scene type and
 * answers true to isAutomation, leaving everything else to SceneEditActivity.
 */
package com.lanmenex.smartlife.smart;

import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;
import com.lanmenex.smartlife.smart.viewmodel.SceneAutoEditViewModel;

/**
 * 创建/编辑自动化: name, device conditions, actions and the enabled switch.
 */
public class SceneAutoEditActivity extends SceneEditActivity<SceneAutoEditViewModel> {

    @Override
    protected int sceneType() {
        return SceneTriggerMode.TRIGGER_AUTO.getValue();
    }

    @Override
    protected boolean isAutomation() {
        return true;
    }
}
