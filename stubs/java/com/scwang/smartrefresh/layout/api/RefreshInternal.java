// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh.layout.api): what a
// header or footer is told by the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /**
     * The view the layout shows (usually the header or footer itself).
     */
    @NonNull
    View getView();

    /**
     * The view was pulled into sight by offset px (always >= 0) out of its own height;
     * percent = offset / height. isDragging is false while the layout springs back by itself.
     */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
    }

    /**
     * The refresh or load has finished; returns how long (ms) to keep the view in sight before the
     * layout springs back.
     */
    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
