/*
 * Binds one value, the user name, to the account edit field, and tracks pending changes in a set
 * of dirty bits. setUserName and invalidateAll mark bits under the instance lock and ask for a
 * rebind. executeBindings later takes and clears the bits in one locked step, then writes the text
 * if either checked bit was set. The constructor locates the root layout and the edit field,
 * clears their tags and calls invalidateAll, so the first pass always runs.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.login.BR;

public class LoginAccountInputLayoutBindingImpl extends LoginAccountInputLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginAccountInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout, index 1 the account edit field; no views
        // are mapped by id here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoginAccountInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanmenex.smartlife.common.widget.SmartEditText) bindings[1]
            );
        this.accountEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind even if the user name is never set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.userName == variableId) {
            // A value that is not a String fails the cast with ClassCastException.
            setUserName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit; e.g. flags 0x2 become 0x3, which still leads
            // to one setText in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observable field is tracked and no change is ever handled
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = mUserName;
        // Example: right after construction the flags are 0x2; 0x2 & 0x3 is nonzero, so the field
        // gets mUserName, still null. After setUserName("a") the flags are 0x1, and the field gets
        // "a".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userName
        flag 1 (0x2L): null
    flag mapping end*/
}
