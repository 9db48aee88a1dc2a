/*
 * Taps are caught by each TextView's click listener and not by following touches along the bar, so
 * sliding a finger over the letters reports nothing until one is clicked.
 */
package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 侧边索引条：竖排一列索引（如 "A".."Z"），点中一个时告诉监听者。
 */
public class SlideBar extends LinearLayout {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * Read when a click happens, so a listener set after setLetters still gets the clicks.
     */
    private OnLetterChangedListener mListener;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows these letters, top to bottom, in place of the ones shown before.
     */
    public void setLetters(List<String> letters) {
        // Old letter views are dropped first, so repeated calls replace the letters instead of
        // adding to them; an empty list leaves the bar empty.
        removeAllViews();
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            // In sp, the unit setTextSize(float) uses.
            view.setTextSize(11);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onLetterChanged(letter);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }
}
