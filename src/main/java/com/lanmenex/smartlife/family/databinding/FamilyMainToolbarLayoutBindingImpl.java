/*
 * Binds the toolbar layout's family-name TextView to viewModel.familyName, an
 * ObservableField<String>. executeBindings reads that field from the current view model and
 * registers it as observed slot 0, so later set calls on it come back through onFieldChange. It
 * then writes the field's value into the TextView. A new model, a field change and invalidateAll
 * each set their own dirty bit, and any of them triggers the same read-and-write.
 */
package com.lanmenex.smartlife.family.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.BR;
import com.lanmenex.smartlife.family.R;

public class FamilyMainToolbarLayoutBindingImpl extends FamilyMainToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the add button is looked up by id, at slot 2; slots 0 and 1, the root and
        // familyName, are found by binding tags.
        sViewsWithIds.put(R.id.btn_add, 2);
    }
    // pending-rebind bits; -1 marks everything dirty
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FamilyMainToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FamilyMainToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single tracked observable, viewModel.familyName.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.familyName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means familyName changed, 0x2 means viewModel was replaced, and
                // 0x4 means a full refresh.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.lanmenex.smartlife.family.main.FamilyMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenex.smartlife.family.main.FamilyMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFamilyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFamilyName(androidx.databinding.ObservableField<java.lang.String> ViewModelFamilyName, int fieldId) {
        // ObservableField reports its own set with BR._all, so this case marks the text stale;
        // other field ids are ignored.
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
        com.lanmenex.smartlife.family.main.FamilyMainViewModel viewModel = mViewModel;
        java.lang.String viewModelFamilyNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFamilyName = null;

        // 0x7 covers all three bits, so any change, even a familyName set while the model stays
        // the same, rereads both the field and its value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.familyName
                    viewModelFamilyName = viewModel.familyName;
                }
                // Re-pointing slot 0 on each pass moves the listener to the current model's field.
                // When the model or the field is null, no field is observed.
                updateRegistration(0, viewModelFamilyName);


                // With a null model or a null field, the string stays null, and that null is what
                // setText receives.
                if (viewModelFamilyName != null) {
                    // read viewModel.familyName.get()
                    viewModelFamilyNameGet = viewModelFamilyName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyName, viewModelFamilyNameGet);
        }
    }
}
