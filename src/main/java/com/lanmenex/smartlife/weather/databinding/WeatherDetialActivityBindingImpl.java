/*
 * Concrete binding for the weather detail layout. It resolves the fourteen views with ids, plus
 * the root ConstraintLayout, into a fifteen-slot array and hands them to the parent's fields. The
 * layout binds no variables or observables, so the dirty-flag cycle does no view updates:
 * invalidateAll sets a flag and executeBindings clears it.
 */
package com.lanmenex.smartlife.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.weather.R;

public class WeatherDetialActivityBindingImpl extends WeatherDetialActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each id maps to its slot in the array that mapBindings fills, and the private constructor
    // reads the same indices. For example, R.id.body_temp at 13 becomes the bodyTemp argument.
    // Slot 0 holds the root.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.weather_temp, 2);
    sViewsWithIds.put(R.id.weather_temp_desc, 3);
    sViewsWithIds.put(R.id.weather_temp_img, 4);
    sViewsWithIds.put(R.id.weather_locate, 5);
    sViewsWithIds.put(R.id.top_box, 6);
    sViewsWithIds.put(R.id.weather_top_blur_img, 7);
    sViewsWithIds.put(R.id.weather_vis, 8);
    sViewsWithIds.put(R.id.ui_wind_speed, 9);
    sViewsWithIds.put(R.id.bottom_box, 10);
    sViewsWithIds.put(R.id.weather_bottom_blur_img, 11);
    sViewsWithIds.put(R.id.wind, 12);
    sViewsWithIds.put(R.id.body_temp, 13);
    sViewsWithIds.put(R.id.hum, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public WeatherDetialActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is one slot for the root plus the fourteen ids above. sIncludes is null because no
    // included binding layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private WeatherDetialActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[13]
      , (android.widget.FrameLayout) bindings[10]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[14]
      , (android.view.View) bindings[1]
      , (android.widget.FrameLayout) bindings[6]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[8]
      , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[12]
      );
    // Clears the tag the root carried for mapBindings, then setRootTag stores this binding on the
    // root view so a later bind on that view finds it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, since no variables exist to claim bits of their own.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings use to write the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so nothing is stored, and the call reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags, because there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
