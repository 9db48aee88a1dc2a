/*
 * Concrete binding for smart_intelligent_fragment: three view ids get slots 1 to 3, mapBindings
 * fills a four-slot array whose slot 0 is the root SmartRefreshLayout, and the constructor hands
 * the views to the parent. The layout has no variables, so the only state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.smart.R;

public class SmartIntelligentFragmentBindingImpl extends SmartIntelligentFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here must match the indexes cast in the private constructor, e.g. tb_scene at
        // 1 becomes tbScene.
        sViewsWithIds.put(R.id.tb_scene, 1);
        sViewsWithIds.put(R.id.scene_add, 2);
        sViewsWithIds.put(R.id.vp_scene_pager, 3);
    }

    /**
     * All bits set at start, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SmartIntelligentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SmartIntelligentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root is refreshLayout itself, so its layout tag is cleared here and setRootTag then
        // records this binding on it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No variables exist in this layout; any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
