// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemLongClickListener (com.chad.library.adapter.base.listener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a data row is long-pressed; returns whether the press was consumed.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
