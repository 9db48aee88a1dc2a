/*
 * Finds the views of the connect layout in one walk of the inflated tree and passes them to
 * DeviceConnectActivityBinding. A static table maps each id to an array slot, and the private
 * constructor casts each slot. The two ViewStub slots are wrapped in new ViewStubProxy objects,
 * which are then linked back to this binding. No variables or observed fields exist, so
 * invalidateAll and executeBindings only set and clear dirty flags.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceConnectActivityBindingImpl extends DeviceConnectActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so the ids start at 1. Each index must match the
        // bindings[n] cast used for that field below.
        sViewsWithIds.put(R.id.connect_layout, 1);
        sViewsWithIds.put(R.id.count_down_text, 2);
        sViewsWithIds.put(R.id.fail_layout, 3);
        sViewsWithIds.put(R.id.logcat_layout, 4);
        sViewsWithIds.put(R.id.step0, 5);
        sViewsWithIds.put(R.id.step1, 6);
        sViewsWithIds.put(R.id.step2, 7);
        sViewsWithIds.put(R.id.title, 8);
    }
    @NonNull
    private final android.view.View mboundView0;

    public DeviceConnectActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root in slot 0 and the eight mapped views in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceConnectActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.lanmenex.smartlife.device.configuration.widget.ConfigurationStepView) bindings[5]
            , (com.lanmenex.smartlife.device.configuration.widget.ConfigurationStepView) bindings[6]
            , (com.lanmenex.smartlife.device.configuration.widget.ConfigurationStepView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Links each proxy to this binding, so that once its stub inflates, the proxy binds the
        // inflated layout with this binding's component. This step must come after super(...) has
        // set the fields.
        this.failLayout.setContainingBinding(this);
        this.logcatLayout.setContainingBinding(this);
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's layout tag, then stores this binding on the root so that lookups from
        // that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock shared with hasPendingBindings and executeBindings.
                // requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings first clears the flags.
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
        // With zero local fields nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. Inflating the stubs is left to the proxies and is not handled
        // here.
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
