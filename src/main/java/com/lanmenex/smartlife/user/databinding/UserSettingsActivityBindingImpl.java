/*
 * Binds the settings screen layout. Its root LinearLayout and five views are found once, through a
 * static table of view ids, and handed to the parent class fields. The layout declares no
 * variables, so the binding only tracks a single dirty flag, and a rebind just clears it.
 */
package com.lanmenex.smartlife.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

@SuppressWarnings("unused")
public class UserSettingsActivityBindingImpl extends UserSettingsActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_account_security, 1);
    sViewsWithIds.put(R.id.lang_choose, 2);
    sViewsWithIds.put(R.id.user_agreement, 3);
    sViewsWithIds.put(R.id.private_privacy, 4);
    sViewsWithIds.put(R.id.user_logout, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // long resources for dirty mask
  private long mDirtyFlags = -1L;

  public UserSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are needed: the root at 0 plus the five ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UserSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots go in the order of the parent constructor's parameters, not in slot order. Privacy
    // comes from slot 4 and the user agreement from slot 3, to match the id table above.
    super(bindingComponent, root, 0, (CommonListItemView) bindings[1], (CommonListItemView) bindings[2], (CommonListItemView) bindings[4], (CommonListItemView) bindings[3], (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marking everything dirty makes sure the first rebind runs at least once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because no variable or observable field has its own flag.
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
    // Returns true for any id and stores nothing, since the layout has no variables to accept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No values are pushed to views; clearing the flags is what makes hasPendingBindings report
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
