/*
 * Concrete binding for the camera settings layout. The public constructor has mapBindings walk the
 * inflated root once into an eleven-slot array, placing the root at 0 and each of the ten ids
 * listed in sViewsWithIds at its slot. The private constructor then casts slots 1 to 10 to the
 * parent's field types in order. Since the layout binds no expressions, the only state is one
 * dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceCameraSettingActivityBindingImpl extends DeviceCameraSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 10 must agree with the indexes cast below: the six list rows take 1 to
        // 6, then the seekbar, switch and two text views follow.
        sViewsWithIds.put(R.id.camera_setting_card, 1);
        sViewsWithIds.put(R.id.camera_setting_cloud, 2);
        sViewsWithIds.put(R.id.camera_setting_firmware, 3);
        sViewsWithIds.put(R.id.camera_setting_func, 4);
        sViewsWithIds.put(R.id.camera_setting_info, 5);
        sViewsWithIds.put(R.id.camera_setting_warn, 6);
        sViewsWithIds.put(R.id.sb_volume, 7);
        sViewsWithIds.put(R.id.switch_sleep, 8);
        sViewsWithIds.put(R.id.tv_camera_remove, 9);
        sViewsWithIds.put(R.id.tv_volume, 10);
    }
    @NonNull
    private final android.view.View mboundView0;

    public DeviceCameraSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceCameraSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot holds a view of a different class than its cast, a ClassCastException is
        // thrown here when the binding is built.
        super(bindingComponent, root, 0
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[1]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[4]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[5]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all a rebind does, since no view value comes from a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
