/*
 * Concrete binding for smart_auto_detail_activity: a static table gives each of 22 view ids a
 * slot, mapBindings fills a 23-slot array with the root LinearLayout at slot 0, and the
 * constructor passes those views to the parent in its parameter order. The layout has no variables
 * or expressions, so a single dirty flag is the only state; invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.smart.R;

public class SmartAutoDetailActivityBindingImpl extends SmartAutoDetailActivityBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots start at 1 because slot 0 is the
        // root, e.g. R.id.iv_bg goes to slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.cl_scene_name, 2);
        sViewsWithIds.put(R.id.tv_scene_name, 3);
        sViewsWithIds.put(R.id.layout_condition_default, 4);
        sViewsWithIds.put(R.id.ll_condition_type, 5);
        sViewsWithIds.put(R.id.tv_condition_type, 6);
        sViewsWithIds.put(R.id.iv_add_condition, 7);
        sViewsWithIds.put(R.id.view_lines, 8);
        sViewsWithIds.put(R.id.layout_add_condition, 9);
        sViewsWithIds.put(R.id.view_add_condition, 10);
        sViewsWithIds.put(R.id.tv_add_condition, 11);
        sViewsWithIds.put(R.id.rv_scene_condition, 12);
        sViewsWithIds.put(R.id.layout_action_default, 13);
        sViewsWithIds.put(R.id.iv_task, 14);
        sViewsWithIds.put(R.id.iv_add_task, 15);
        sViewsWithIds.put(R.id.view_lines_task, 16);
        sViewsWithIds.put(R.id.layout_add_action, 17);
        sViewsWithIds.put(R.id.view_add_task, 18);
        sViewsWithIds.put(R.id.tv_add_task, 19);
        sViewsWithIds.put(R.id.rv_scene_task, 20);
        sViewsWithIds.put(R.id.switch_scene_enable, 21);
        sViewsWithIds.put(R.id.tv_scene_delete, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * runs invalidateAll; 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    public SmartAutoDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root plus the 22 ids in sViewsWithIds, and must stay equal to that count plus
        // one for the slot indexes to fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SmartAutoDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type; the indexes must match sViewsWithIds, e.g. slot 2
        // holds cl_scene_name and becomes clSceneName.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root view by inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock, as in hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is ignored and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
