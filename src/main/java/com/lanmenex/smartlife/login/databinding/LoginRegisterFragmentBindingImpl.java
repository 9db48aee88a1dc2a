/*
 * Binds the register/forgot-password layout, whose root LinearLayout holds an included account
 * input binding, a title, a tips line and a Next button. The bindable userName set on this binding
 * is pushed into the included binding's setUserName during executeBindings. A long of dirty bits
 * records what must be rebound: 0x1 for accountBox, 0x2 for userName and 0x4 for a full refresh.
 * invalidateAll and hasPendingBindings also reach into accountBox, so the parent and the child
 * refresh and report together.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.login.BR;
import com.lanmenex.smartlife.login.R;

public class LoginRegisterFragmentBindingImpl extends LoginRegisterFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has five slots. Slot 1 is filled by the register_account_input_layout
        // included at index 0, which is the root LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"register_account_input_layout"},
            new int[] {1},
            new int[] {R.layout.register_account_input_layout});
        // These views have ids but no binding expressions, so they are only captured into slots 2
        // to 4, which the constructor casts to title, tips and button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tips, 2);
        sViewsWithIds.put(R.id.input_tips, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginRegisterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 5-element array: slot 0 is the root, slot 1 the
        // included binding, and slots 2 to 4 the id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginRegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field id 0 for accountBox, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (com.lanmenex.smartlife.login.databinding.RegisterAccountInputLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers accountBox as a child of this binding, so the child is bound through this one.
        setContainedBinding(this.accountBox);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting every dirty bit here makes the first binding pass write userName, even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. It lies inside the 0x6 mask, so the next pass still pushes
                // userName to the child.
                mDirtyFlags = 0x4L;
        }
        // The child has its own dirty flags, so it is invalidated separately.
        accountBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (accountBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // userName is the only variable this binding takes. Any other id returns false and leaves
        // state unchanged.
        if (BR.userName == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            // Bit 0x2 marks userName as dirty. executeBindings picks it up through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is accountBox, and no other id is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountBox((com.lanmenex.smartlife.login.databinding.RegisterAccountInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountBox(com.lanmenex.smartlife.login.databinding.RegisterAccountInputLayoutBinding AccountBox, int fieldId) {
        // Only a change of all properties on the child marks bit 0x1. That bit is outside the 0x6
        // mask, so the pass it triggers skips setUserName and only runs the child's bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = mUserName;
        // 0x6 covers userName (0x2) or a full refresh (0x4). For example, flags of 0x1 alone skip
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.accountBox.setUserName(userName);
        }
        // This runs on every pass, so the child's pending bindings run even when this binding had
        // nothing of its own to write.
        executeBindingsOn(accountBox);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountBox
        flag 1 (0x2L): userName
        flag 2 (0x4L): null
    flag mapping end*/
}
