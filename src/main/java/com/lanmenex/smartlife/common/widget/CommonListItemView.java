package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmenex.smartlife.common.R;

/**
 * 通用列表项（设置行）："标题 …… 详情 >"。
 * 布局中可用 app:common_title、app:common_detail、app:common_showExtra 设置标题、详情和右侧箭头。
 */
public class CommonListItemView extends LinearLayout {

    private final TextView mTitleView;
    private final TextView mDetailView;
    private final ImageView mExtraView;
    private View mCustomDetailView;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics()));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        LayoutInflater.from(context).inflate(R.layout.common_list_item_view, this, true);
        mTitleView = findViewById(R.id.common_tv_item_title);
        mDetailView = findViewById(R.id.common_tv_item_detail);
        mExtraView = findViewById(R.id.common_iv_item_extra);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListItemView);
        mTitleView.setText(a.getText(R.styleable.CommonListItemView_common_title));
        mDetailView.setText(a.getText(R.styleable.CommonListItemView_common_detail));
        mExtraView.setVisibility(a.getBoolean(R.styleable.CommonListItemView_common_showExtra, true)
                ? VISIBLE : GONE);
        a.recycle();
    }

    public void setDetail(CharSequence detail) {
        mDetailView.setText(detail);
    }

    /**
     * The detail text as shown, "" when there is none.
     */
    public String getDetailText() {
        return mDetailView.getText().toString();
    }

    /**
     * Shows or hides the arrow at the end of the row; INVISIBLE keeps its space.
     */
    public void setExtraViewVisibility(int visibility) {
        mExtraView.setVisibility(visibility);
    }

    /**
     * New layout params for a view that goes into the row in place of the detail text (see
     * {@link #setCustomDetailView(View)}): wrap content, vertically centred, with the detail's
     * left margin. Each call gives a new object, so changing it touches no view of the row.
     */
    public ViewGroup.LayoutParams getExtraLayoutParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = ((LayoutParams) mDetailView.getLayoutParams()).leftMargin;
        return params;
    }

    /**
     * Puts the view where the detail text is and hides the text; a view set earlier is removed.
     * Null brings the detail text back.
     */
    public void setCustomDetailView(View view) {
        if (mCustomDetailView != null) {
            removeView(mCustomDetailView);
        }
        mCustomDetailView = view;
        if (view == null) {
            mDetailView.setVisibility(VISIBLE);
            return;
        }
        mDetailView.setVisibility(GONE);
        addView(view, indexOfChild(mDetailView) + 1);
    }
}
