/*
 * Pull-down header for SmartRefreshLayout. The layout calls onStateChanged as the user pulls and
 * releases and calls onFinish when loading ends, and the header changes its text and spinner each
 * time. The same views serve every pull, and getView hands the header itself to the layout.
 */
package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 首页、场景页的下拉刷新头：一行状态文字，刷新中显示转圈。
 */
public class HomeRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Converted to pixels once in the constructor, so 60 dp becomes 180 px at density 3.
     */
    private static final int HEIGHT_DP = 60;

    private final ProgressBar mProgressBar;
    private final TextView mStateView;

    public HomeRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DP,
                getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Inflated with attachToRoot true, so the layout's children go straight into this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, true);
        mProgressBar = findViewById(R.id.common_pb_refresh);
        mStateView = findViewById(R.id.common_tv_refresh_state);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgressBar.setVisibility(GONE);
                mStateView.setText(R.string.common_refresh_pull_down);
                break;
            // Only the text changes here; the spinner keeps whatever visibility it had.
            case ReleaseToRefresh:
                mStateView.setText(R.string.common_refresh_release);
                break;
            case Refreshing:
                mProgressBar.setVisibility(VISIBLE);
                mStateView.setText(R.string.common_refresh_refreshing);
                break;
            // Any other state leaves the current text and spinner as they are.
            default:
                break;
        }
    }

    /**
     * Shows "Refreshed" for a moment before the header goes back up.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressBar.setVisibility(GONE);
        mStateView.setText(R.string.common_refresh_finish);
        // The layout waits this many milliseconds, 300, before closing the header, so the finish
        // text stays visible that long.
        return 300;
    }
}
