/*
 * Concrete QR screen binding: it collects the root scroll view and nine id'd views from the
 * inflated tree and has no expressions to evaluate. Its dirty flag is one bit guarded by the
 * instance lock. invalidateAll sets it and executeBindings clears it, so hasPendingBindings
 * reports true only between those two calls.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.R;

public class UserQrActivityBindingImpl extends UserQrActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 through 9 of the ten-element array; slot 0 is the root NestedScrollView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.qt_code_img, 1);
    sViewsWithIds.put(R.id.guide_top, 2);
    sViewsWithIds.put(R.id.guide_bottom, 3);
    sViewsWithIds.put(R.id.guide_index_0, 4);
    sViewsWithIds.put(R.id.user_guide_title_0, 5);
    sViewsWithIds.put(R.id.img_scan_guide_0, 6);
    sViewsWithIds.put(R.id.guide_index_1, 7);
    sViewsWithIds.put(R.id.user_guide_title_1, 8);
    sViewsWithIds.put(R.id.img_scan_guide_1, 9);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public UserQrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private UserQrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are unpacked in the base constructor's argument order; for example, slot 3 becomes
    // guideBottom and slot 1 becomes qtCodeImg.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the root's marker tag before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with the single bit, then requests the first, empty
    // pass.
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
    // Any variable id is accepted and reported as set; nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change is ever handled.
    return false;
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
