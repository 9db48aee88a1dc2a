// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener (com.chad.library.adapter.base.listener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a data row is clicked; position is the index in the adapter's data (headers not
 * counted).
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
