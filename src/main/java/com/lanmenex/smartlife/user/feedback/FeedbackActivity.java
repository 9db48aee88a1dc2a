/*
 * Shows a screen built from the blank layout with only the feedback title; it loads no data and
 * sets no listeners.
 */
package com.lanmenex.smartlife.user.feedback;

import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.user.R;

/**
 * 意见反馈: only the route names it; the screen shows its title.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void initContentView() {
        // Inflated without a parent, so the layout root's own size attributes are dropped and
        // setContentView's defaults apply.
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_blank_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_feedback_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
