// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemChildClickListener (com.chad.library.adapter.base.listener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a child view registered through addChildClickViewIds is clicked; view is that child
 * and position is the row's index in the adapter's data (headers not counted).
 */
public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
