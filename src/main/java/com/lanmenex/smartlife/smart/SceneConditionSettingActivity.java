package com.lanmenex.smartlife.smart;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Picks a condition: a timer, or a device whose functions give the condition; either screen hands
 * the condition straight back to the editor that opened this one.
 */
public class SceneConditionSettingActivity extends SceneTaskSettingActivity {

    @Override
    public void initView() {
        setTitle(R.string.scene_condition_title);
        mRows.add(getString(R.string.timing));
    }

    @Override
    protected void onRowClick(int position) {
        if (position == 0) {
            ARouter.getInstance().build("/scene/scene_timer").withInt("position", -1)
                    .withFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).navigation(this);
            finish();
            return;
        }
        super.onRowClick(position);
    }
}
