/*
 * Finds the views of the camera warning layout in one walk of the inflated tree and passes them to
 * DeviceCameraWarnActivityBinding. A static table maps each view id to a slot in the array that
 * mapBindings fills, and the private constructor casts each slot to the type the superclass
 * expects. There are no variables and no observed fields, so the dirty-flag cycle changes no view.
 * In that cycle, invalidateAll sets a bit, requestRebind schedules executeBindings, and
 * executeBindings clears the bit.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceCameraWarnActivityBindingImpl extends DeviceCameraWarnActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids start at 1. Each index must agree with the
        // bindings[n] cast used for that field in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_date, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.ll_notes, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_warn_list, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.tv_note_count, 7);
        sViewsWithIds.put(R.id.tv_note_type, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.video_view, 10);
    }
    @NonNull
    private final android.view.View mboundView0;

    public DeviceCameraWarnActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots: the root in slot 0 and the ten mapped views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceCameraWarnActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.lanmenex.smartlife.common.widget.videoview.VideoView) bindings[10]
            );
        // Clearing the root's tag removes the layout marker that mapBindings used. setRootTag then
        // records this binding on the root so that a later lookup of that view finds it.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so that a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Takes the same lock as hasPendingBindings and executeBindings. requestRebind is
                // called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is true from construction until executeBindings first clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so returning false never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags, since there are no expressions to evaluate and no views to
        // update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
