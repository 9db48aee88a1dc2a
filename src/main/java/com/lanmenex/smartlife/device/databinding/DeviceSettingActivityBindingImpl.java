/*
 * Concrete binding for device_setting_activity that finds its root and seven views with ids once,
 * at construction. The layout binds no expressions, so its rebind cycle only tracks a single dirty
 * bit. The constructor sets that bit through invalidateAll, and executeBindings clears it.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceSettingActivityBindingImpl extends DeviceSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the constructor's parameter order: device_setting_filter_life is
        // slot 1 and tv_device_remove is slot 7, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.device_setting_filter_life, 1);
        sViewsWithIds.put(R.id.device_setting_firmware, 2);
        sViewsWithIds.put(R.id.device_setting_group, 3);
        sViewsWithIds.put(R.id.device_setting_info, 4);
        sViewsWithIds.put(R.id.device_setting_plugin, 5);
        sViewsWithIds.put(R.id.device_setting_share, 6);
        sViewsWithIds.put(R.id.tv_device_remove, 7);
    }
    @NonNull
    private final android.view.View mboundView0;

    public DeviceSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[1]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[4]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[5]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the binding registered on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags with the single bit 0x1, then
                // asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, so nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this reports no change in every
        // case.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only bind work is resetting the flag, under the same lock that invalidateAll
            // uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
