/*
 * A text view for one pairing step, with a mark at its start side that shows the step's state.
 * setState records the state and swaps the mark, and it returns the view so calls can be chained.
 * setActive changes only the selected flag and the boldness, independently of the state. Every new
 * view starts out idle.
 */
package com.lanmenex.smartlife.device.configuration.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationState;

/**
 * One pairing step: its label (android:text) after a mark that shows the step's state
 * ({@link ConfigurationState}.STATE_*); the active step is in bold.
 */
public class ConfigurationStepView extends AppCompatTextView {
    /**
     * The last value passed to setState, kept even when it matches no known state.
     */
    private int mState;

    public ConfigurationStepView(Context context) {
        this(context, null);
    }

    public ConfigurationStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setState(ConfigurationState.STATE_IDLE);
    }

    public ConfigurationStepView setState(int state) {
        mState = state;
        int mark;
        // Example: STATE_DONE (2) gives device_step_done, while an unknown value such as 7 gets
        // the idle mark yet is still stored in mState.
        switch (state) {
            case ConfigurationState.STATE_RUNNING:
                mark = R.drawable.device_step_running;
                break;
            case ConfigurationState.STATE_DONE:
                mark = R.drawable.device_step_done;
                break;
            case ConfigurationState.STATE_FAILED:
                mark = R.drawable.device_step_failed;
                break;
            default:
                mark = R.drawable.device_step_idle;
                break;
        }
        // The relative form puts the mark at the start side, which is the right side in
        // right-to-left layouts; the zeros clear the other three sides.
        setCompoundDrawablesRelativeWithIntrinsicBounds(mark, 0, 0, 0);
        return this;
    }

    public int getState() {
        return mState;
    }

    public void setActive(boolean active) {
        // Selected lets state-list drawables or colours on the step react to being active. A null
        // typeface with a style makes TextView use the default family in that style.
        setSelected(active);
        setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
    }
}
