/*
 * Binds the mine fragment layout to a UserMineViewModel: four list rows forward clicks to view
 * model methods, and the included header receives the same view model. State lives in mDirtyFlags,
 * a bit set guarded by the instance lock. Setters and invalidateAll set bits and request a rebind;
 * executeBindings takes and clears them, then applies only the work those bits call for. The
 * included header binding is invalidated, checked for pending work and executed together with this
 * one, so it stays in step.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.BR;

public class UserMineFragmentBindingImpl extends UserMineFragmentBinding implements com.lanmenex.smartlife.user.generated.callback.OnClickListener.Listener {

  /**
   * Describes the one include: the view at binding index 1 holds the header layout, whose binding
   * is stored at index 6 of the eight-slot array.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
      new String[] {"user_header_layout"},
      new int[] {6},
      new int[] {com.lanmenex.smartlife.user.R.layout.user_header_layout});
    // Views with no binding expression are found by id; here only the app version row, stored at
    // index 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.lanmenex.smartlife.user.R.id.user_app_version, 7);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback2 is 1,
   * mCallback3 is 2, mCallback4 is 3, mCallback5 is 4.
   */
  private final android.view.View.OnClickListener mCallback5;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback2;

  public UserMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private UserMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 1 is the single observed local field, the header binding, which reaches
    // onFieldChange as id 0. Slots map to base fields in argument order; for example, slot 7
    // becomes userAppVersion and slot 6 becomes userHeaderContent.
    super(bindingComponent, root, 1
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[7]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
      , (com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding) bindings[6]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[5]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[4]
      );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clearing tags removes the markers mapBindings used to find these views; the app version row
    // was found by id, so its tag is left alone.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.userFamilyManager.setTag(null);
    // Registers the header binding as a child so its changes reach onFieldChange.
    setContainedBinding(this.userHeaderContent);
    this.userMineQr.setTag(null);
    this.userSettings.setTag(null);
    this.userShared.setTag(null);
    setRootTag(root);
    mCallback5 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 4);
    mCallback3 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 2);
    mCallback4 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 3);
    mCallback2 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 1);
    // Runs after the field initializer has set every flag bit, and narrows the dirty state to the
    // 0x4 bit before the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, yet executeBindings still updates the header's view model because its
        // 0x6 mask covers this bit too.
        mDirtyFlags = 0x4L;
    }
    // The header is not reached through these flags, so it is invalidated directly.
    userHeaderContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are checked under the lock; the header's pending state is read after the lock
        // is released.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (userHeaderContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known; any other id leaves state untouched and returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.lanmenex.smartlife.user.mine.UserMineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.lanmenex.smartlife.user.mine.UserMineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets the viewModel bit so the next pass hands the new value, including null, to the header
      // binding.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings rather than running it now, so several setter calls in a row share
    // one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included header binding observes with the same lifecycle owner.
    userHeaderContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserHeaderContent((com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserHeaderContent(com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding UserHeaderContent, int fieldId) {
    // Only a change to all of the header's properties sets bit 0x1 and is reported as handled;
    // single property changes return false.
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
    // Copies and clears the flags in one locked step, so bits set while binding runs survive to
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
    // Listener wiring happens only on a full invalidation, as in the constructor, not on every
    // view model change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.userFamilyManager.setOnClickListener(mCallback3);
      this.userMineQr.setOnClickListener(mCallback2);
      this.userSettings.setOnClickListener(mCallback5);
      this.userShared.setOnClickListener(mCallback4);
    }
    // 0x6 covers the viewModel bit 0x2 and the full bit 0x4. After setViewModel, dirtyFlags is
    // 0x2, and 0x2 & 0x6 is nonzero, so the header is updated. A lone header change of 0x1 is
    // skipped here.
    if ((dirtyFlags & 0x6L) != 0) {
      this.userHeaderContent.setViewModel(viewModel);
    }
    // Runs the header's own pending bindings on every pass, whatever bits were set.
    executeBindingsOn(userHeaderContent);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Read once per click; with no view model set, every row's click does nothing.
    com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openMyQrCode();
        }
        break;
      }
      case 4: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openSettings();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openUserShare();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openFamilyManger();
        }
        break;
      }
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
   * pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userHeaderContent
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
