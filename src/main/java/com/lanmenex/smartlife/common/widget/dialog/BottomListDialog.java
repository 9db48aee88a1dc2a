/*
 * A bottom-docked dialog showing an optional title, a list of limited height and an optional
 * footer layout. The static show methods store the settings in fields. onCreateView builds the
 * views from those fields each time the dialog appears: it routes the adapter's item clicks to
 * mItemClickListener, puts the list in a LimitedRecyclerView, and inflates and reports a new
 * footer. mFooterView points at a footer only while the view exists, which lets a footer listener
 * set later be called at once.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.R;

/**
 * 底部列表对话框：标题、列表、可选的底部布局。
 * 同一个对话框可以关闭后再次 show，列表和监听保持不变，底部布局每次重新创建并回调。
 */
public class BottomListDialog extends BaseDialog {

    /**
     * 列表的 Adapter
     */
    public abstract static class ListItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        /**
         * layoutResId is the row layout that BaseQuickAdapter inflates for each item.
         */
        public ListItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }
    }

    public interface OnFooterViewCreatedListener {
        /**
         * Receives the newly inflated footer, which is already added under the list.
         */
        void onFooterViewCreated(BottomListDialog dialog, View footerView);
    }

    public interface OnItemClickListener {
        /**
         * @param position index of the row in the adapter's data
         */
        void onItemClick(BottomListDialog dialog, BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    /**
     * The settings below are plain fields read in onCreateView, and are kept between shows of the
     * same object.
     */
    private String mTitle;
    private ListItemAdapter<?> mAdapter;
    private RecyclerView.ItemDecoration mItemDecoration;
    @LayoutRes
    private int mFooterLayout;
    /**
     * For mMaxHeight and mVisibleCount, 0 means no limit.
     */
    private int mMaxHeight;
    private int mPadding;
    private int mVisibleCount;
    /**
     * Non-null only from onCreateView to onDestroyView, and only when mFooterLayout is not 0.
     */
    private View mFooterView;
    private OnFooterViewCreatedListener mFooterViewCreatedListener;
    private OnItemClickListener mItemClickListener;

    public BottomListDialog() {
        super(true);
    }

    /**
     * @param footerLayout layout put under the list, 0 for none
     * @param maxHeight    the list is never taller than this (px), 0 for no limit
     * @param padding      space (px) left and right of the list
     * @param visibleCount with more rows than this the list shows this many and scrolls, 0 for
     *                     no limit
     */
    public static BottomListDialog show(AppCompatActivity activity, String title, ListItemAdapter<?> adapter,
                                        RecyclerView.ItemDecoration itemDecoration, @LayoutRes int footerLayout,
                                        int maxHeight, int padding, int visibleCount) {
        BottomListDialog dialog = new BottomListDialog();
        dialog.mTitle = title;
        dialog.mAdapter = adapter;
        dialog.mItemDecoration = itemDecoration;
        dialog.mFooterLayout = footerLayout;
        dialog.mMaxHeight = maxHeight;
        dialog.mPadding = padding;
        dialog.mVisibleCount = visibleCount;
        // Returns the dialog at once; it appears only once the activity's pending fragment work
        // runs.
        return dialog.show(activity);
    }

    public static BottomListDialog show(AppCompatActivity activity, String title, int visibleCount,
                                        ListItemAdapter<?> adapter) {
        // No decoration, footer, height limit or side padding.
        return show(activity, title, adapter, null, 0, 0, 0, visibleCount);
    }

    public BottomListDialog show(AppCompatActivity activity) {
        // Returns this even when showDialog ignores the call, for example while the dialog is
        // already showing.
        showDialog(activity);
        return this;
    }

    /**
     * Called each time the footer is created. When the footer of the showing dialog already
     * exists, the listener is called at once.
     */
    public BottomListDialog setOnFooterViewCreatedListener(OnFooterViewCreatedListener listener) {
        mFooterViewCreatedListener = listener;
        // Catches up a listener set while the footer exists; otherwise onCreateView calls it when
        // the footer is created.
        if (listener != null && mFooterView != null) {
            listener.onFooterViewCreated(this, mFooterView);
        }
        return this;
    }

    public BottomListDialog setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_bottom_list_dialog, container, false);
        TextView title = view.findViewById(R.id.common_tv_dialog_title);
        title.setText(mTitle);
        // A null or empty title hides the title view.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        LimitedRecyclerView list = new LimitedRecyclerView(view.getContext(), mMaxHeight, mVisibleCount);
        list.setPadding(mPadding, 0, mPadding, 0);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (mItemDecoration != null) {
            list.addItemDecoration(mItemDecoration);
        }
        if (mAdapter != null) {
            // Replaces the adapter's own item click listener each time the view is built.
            // mItemClickListener is read at click time, so a listener set after show still gets
            // clicks.
            mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(this, adapter, itemView, position);
                }
            });
            list.setAdapter(mAdapter);
        }
        FrameLayout listBox = view.findViewById(R.id.common_fl_dialog_list);
        // Wrap-content height lets LimitedRecyclerView decide how tall the list is.
        listBox.addView(list, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mFooterLayout != 0) {
            FrameLayout footerBox = view.findViewById(R.id.common_fl_dialog_footer);
            // Inflated against footerBox for its layout params but not attached, so addView
            // attaches it once.
            mFooterView = inflater.inflate(mFooterLayout, footerBox, false);
            footerBox.addView(mFooterView);
            if (mFooterViewCreatedListener != null) {
                mFooterViewCreatedListener.onFooterViewCreated(this, mFooterView);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the footer of the old view, so a listener set while the dialog is closed waits
        // for the next footer.
        mFooterView = null;
    }

    /**
     * A list whose height stops at maxHeight and at visibleCount rows.
     */
    private static class LimitedRecyclerView extends RecyclerView {
        private final int mMaxHeight;
        private final int mVisibleCount;

        LimitedRecyclerView(Context context, int maxHeight, int visibleCount) {
            super(context);
            mMaxHeight = maxHeight;
            mVisibleCount = visibleCount;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // An UNSPECIFIED parent gets mMaxHeight, and any other mode gets the smaller of the
            // offer and mMaxHeight, as AT_MOST so the list can be shorter; an exact 1200px offer
            // with an 800px limit becomes at most 800px.
            if (mMaxHeight > 0) {
                int size = MeasureSpec.getSize(heightSpec);
                int limit = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                        ? mMaxHeight : Math.min(size, mMaxHeight);
                heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthSpec, heightSpec);
            LayoutManager manager = getLayoutManager();
            // Takes the row count from the children attached after super.onMeasure; with
            // mVisibleCount 5, the height becomes the decorated bottom of row 4 plus the bottom
            // padding.
            if (mVisibleCount > 0 && manager != null && manager.getChildCount() > mVisibleCount) {
                // the rows are laid out by now: cut below the last row that may show
                View last = manager.getChildAt(mVisibleCount - 1);
                if (last != null) {
                    int height = manager.getDecoratedBottom(last) + getPaddingBottom();
                    // min keeps the list from growing past what super.onMeasure chose; the width
                    // is left unchanged.
                    setMeasuredDimension(getMeasuredWidth(), Math.min(height, getMeasuredHeight()));
                }
            }
        }
    }
}
