/*
 * Concrete binding for login_activity. It maps the inflated view tree into numbered slots and
 * keeps the user name in step with the included account input layout. Setters and field changes
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes the name into accountBox. The included binding follows this one in
 * invalidation, pending checks, lifecycle owner and execution.
 */
package com.lanmenex.smartlife.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanmenex.smartlife.login.BR;
import com.lanmenex.smartlife.login.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all. The view in slot 1 hosts login_account_input_layout, whose
        // binding lands in slot 2, and the ids below fill slots 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"login_account_input_layout"},
            new int[] {2},
            new int[] {R.layout.login_account_input_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_server, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.password_edit, 5);
        sViewsWithIds.put(R.id.btn_login, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
        sViewsWithIds.put(R.id.btn_forget_password, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here must match the static tables. The local field count of 1 is for
        // accountBox, which setContainedBinding registers as local field 0, so its changes arrive
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.lanmenex.smartlife.login.databinding.LoginAccountInputLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lanmenex.smartlife.common.widget.SmartEditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.accountBox);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just the invalidate-all bit, so the first
        // executeBindings pushes the current user name, even if it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (accountBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.userName is accepted. Any other id returns false and changes nothing, and a null
        // value sets the name to null.
        boolean variableSet = true;
        if (BR.userName == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserName(@Nullable String UserName) {
        mUserName = UserName;
        synchronized(this) {
            // Bit 0x2 marks the name as changed; the lock stops executeBindings from clearing the
            // flags during this update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountBox((com.lanmenex.smartlife.login.databinding.LoginAccountInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountBox(com.lanmenex.smartlife.login.databinding.LoginAccountInputLayoutBinding AccountBox, int fieldId) {
        // Only a change covering all of the included binding's properties sets bit 0x1; a change
        // to any single property is ignored and returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUserName = this.mUserName;
        // Mask 0x6 covers the user-name and invalidate-all bits, so a change flagged only by
        // accountBox (0x1) does not resend the name.
        if ((dirtyFlags & 0x6L) != 0) {
            this.accountBox.setUserName(mUserName);
        }
        // Runs the included binding's own pending bindings after its name has been updated.
        executeBindingsOn(accountBox);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then reduces it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountBox
        flag 1 (0x2L): UserName
        flag 2 (0x4L): null
    flag mapping end*/
}
