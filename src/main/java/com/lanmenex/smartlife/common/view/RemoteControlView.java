/*
 * Builds four plain buttons in code, pinned to the edges of the FrameLayout by gravity, and passes
 * each click to one listener as that button's array index.
 */
package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Pan/tilt pad of a camera: four direction keys around the centre. A key reports its menu index,
 * clockwise from the top: 0 up, 1 right, 2 down, 3 left.
 */
public class RemoteControlView extends FrameLayout {
    /**
     * KEYS and GRAVITIES are read with the same index, so both must keep the same order and
     * length.
     */
    private static final String[] KEYS = {"Up", "Right", "Down", "Left"};
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.END | Gravity.CENTER_VERTICAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.START | Gravity.CENTER_VERTICAL};

    private OnMenuItemClickListener mListener;

    public RemoteControlView(Context context) {
        this(context, null);
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < KEYS.length; i++) {
            // Each click lambda captures its own final copy of the index, since the loop variable
            // can't be captured.
            final int index = i;
            Button key = new Button(context);
            key.setText(KEYS[i]);
            key.setOnClickListener(v -> {
                // A click with no listener set, or with the listener set to null, is ignored.
                if (mListener != null) {
                    mListener.onItemClick(index);
                }
            });
            addView(key, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, GRAVITIES[i]));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int index);
    }
}
