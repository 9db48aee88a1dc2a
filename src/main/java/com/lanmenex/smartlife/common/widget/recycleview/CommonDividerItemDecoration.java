/*
 * A RecyclerView decoration that draws a divider between neighbouring items. getItemOffsets
 * reserves a strip below each item in a vertical list, or to its right in a horizontal list, but
 * not after the last item. onDraw paints the drawable into the end of each attached child's
 * decorated bounds. Both methods share thickness() and isLast(), so the drawn line always fits the
 * reserved gap.
 */
package com.lanmenex.smartlife.common.widget.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：只画在相邻两项之间，最后一项后面不画。
 * 纵向列表画横线（高度取 drawable 的高度），横向列表画竖线（宽度取 drawable 的宽度）；
 * drawable 没有尺寸时按 1px 画。
 */
public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any value other than RecyclerView.VERTICAL is treated as horizontal.
     */
    private final int mOrientation;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    /**
     * @param orientation RecyclerView.VERTICAL or RecyclerView.HORIZONTAL, as the list scrolls.
     *                    The divider is the theme's android:listDivider until setDrawable.
     */
    public CommonDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // If the theme has no listDivider, mDivider is null. No space is then reserved and nothing
        // is drawn until setDrawable supplies one.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public CommonDividerItemDecoration setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // isLast also returns true for a view with no adapter position, such as one being removed,
        // so that view gets no gap.
        if (mDivider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            // For example, a ColorDrawable reports an intrinsic height of -1, so thickness() gives
            // max(-1, 1) = 1 px.
            outRect.set(0, 0, 0, thickness(mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, thickness(mDivider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to draw under.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        // The save is matched by the restore after the loops, so the canvas is unchanged for later
        // drawing.
        canvas.save();
        int childCount = parent.getChildCount();
        if (mOrientation == RecyclerView.VERTICAL) {
            // The divider spans the list's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent, state)) {
                    continue;
                }
                // The decorated bounds include the offset reserved by getItemOffsets, so
                // mBounds.bottom is the bottom of that strip.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding translationY makes the divider follow an item that is moving in an
                // animation.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // With a bottom of 300 and a thickness of 2, the divider fills rows 298 to 300,
                // exactly the reserved strip.
                mDivider.setBounds(left, bottom - thickness(mDivider.getIntrinsicHeight()), right, bottom);
                mDivider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent, state)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - thickness(mDivider.getIntrinsicWidth()), top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * A drawable without a size (a colour, a shape with no size) is drawn 1 px thick.
     */
    private static int thickness(int intrinsicSize) {
        return Math.max(intrinsicSize, 1);
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last position is getItemCount() - 1. With five items, position 4 is last and gets no
        // divider.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
