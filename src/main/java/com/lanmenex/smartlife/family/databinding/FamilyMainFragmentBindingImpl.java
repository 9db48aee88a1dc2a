/*
 * Implements FamilyMainFragmentBinding by mapping the ten slots of family_main_fragment, including
 * the included toolbar layout, and keeping the toolbar binding in step with this one. A view model
 * set here is recorded in a dirty bit and pushed into the toolbar binding on the next
 * executeBindings, which is the only place this class uses it. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each also forward to the toolbar, so the two bindings refresh together.
 */
package com.lanmenex.smartlife.family.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.BR;
import com.lanmenex.smartlife.family.R;

public class FamilyMainFragmentBindingImpl extends FamilyMainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in the bindings array: 0 is the root refresh layout, 1 is the
        // ConstraintLayout holding the include, 2 is the toolbar binding, and 3 to 9 are the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Takes the family_main_toolbar_layout include found under slot 1 and places its binding
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"family_main_toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.family_main_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // These views are located by resource id rather than by binding tag, and each gets the
        // fixed slot that the constructor reads back.
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.city_box, 4);
        sViewsWithIds.put(R.id.city_info, 5);
        sViewsWithIds.put(R.id.weather_info, 6);
        sViewsWithIds.put(R.id.ic_weather, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    // pending-rebind bits; -1 marks everything dirty
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FamilyMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FamilyMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0 for the toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.lanmenex.smartlife.family.databinding.FamilyMainToolbarLayoutBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // Links the toolbar binding to this one, so its rebind requests run through this binding's
        // pass.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the toolbar changed, 0x2 means viewModel was set, and 0x4
                // means a full refresh. Assigning 0x4 overwrites the other bits.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.lanmenex.smartlife.family.databinding.FamilyMainToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.lanmenex.smartlife.family.databinding.FamilyMainToolbarLayoutBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets only bit 0x1, which the 0x6 mask in executeBindings ignores. A toolbar
                    // change alone therefore does not re-push the view model, though
                    // executeBindingsOn still runs the toolbar.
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
        // Example: after setViewModel the flags hold 0x2, and 0x2 & 0x6 = 0x2, so the model is
        // passed on. After only a toolbar change they hold 0x1, and 0x1 & 0x6 = 0, so the push is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            toolBar.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings after it has received the model, so its familyName
        // text reflects the new model in this same pass.
        executeBindingsOn(toolBar);
    }
}
