package com.lanmenex.smartlife.smart;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.smart.utils.TimerUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * 定时条件: the time and the repeat days (none ticked: every day) of a timer condition, the route's
 * "condition" when it changes one. "Save" in the title bar ends the screen with the condition in
 * {@link SceneEditActivity#EXTRA_RULE} and the route's "position" (-1 for a new one).
 */
public class SceneTimerActivity extends BaseActivity {
    @Autowired
    WCloudSceneCondtion condition;
    @Autowired
    int position;
    private TimePicker mTime;
    private final CheckBox[] mDays = new CheckBox[7];

    @Override
    protected void initContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        mTime = new TimePicker(this);
        mTime.setId(R.id.scene_timer_time);
        mTime.setIs24HourView(true);
        content.addView(mTime);
        // 0 is Sunday, as in the cron; DateFormatSymbols counts it as 1.
        String[] names = new DateFormatSymbols().getWeekdays();
        for (int day = 0; day < mDays.length; day++) {
            mDays[day] = new CheckBox(this);
            mDays[day].setText(names[day + 1]);
            content.addView(mDays[day]);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }

    /** The content is made in code. */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setTitle(R.string.scene_timer_title);
        mTitleBar.setRightTitle(getString(R.string.scene_save));
    }

    @Override
    public void initData() {
        int[] timer = condition == null ? null : TimerUtils.getTimer(condition.getCron());
        if (timer == null) {
            return;
        }
        mTime.setCurrentHour(timer[1]);
        mTime.setCurrentMinute(timer[0]);
        for (int day : TimerUtils.getWeekList(condition.getCron())) {
            mDays[day].setChecked(true);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onRightClick(View v) {
        List<String> days = new ArrayList<>();
        for (int day = 0; day < mDays.length; day++) {
            if (mDays[day].isChecked()) {
                days.add(String.valueOf(day));
            }
        }
        WCloudSceneCondtion timer = condition == null ? new WCloudSceneCondtion() : condition;
        timer.setType(2);
        timer.setCron(mTime.getCurrentMinute() + " " + mTime.getCurrentHour() + " * * " + (days.isEmpty() ? "*" : TextUtils.join(",", days)));
        setResult(RESULT_OK, new Intent().putExtra(SceneEditActivity.EXTRA_RULE, timer).putExtra("position", position));
        finish();
    }
}
