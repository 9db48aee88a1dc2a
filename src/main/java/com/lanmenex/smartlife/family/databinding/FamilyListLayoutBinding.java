/*
 * Holds typed references to the views of family_list_layout: two RecyclerViews and a TextView
 * label that sits with the joined list. Callers get an instance either through an inflate
 * overload, which reaches ViewDataBinding.inflateInternal with the layout id, or through bind on
 * an existing view. FamilyListLayoutBindingImpl supplies the concrete views.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.family.R;

public abstract class FamilyListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView familyJoinedList;

  @NonNull
  public final RecyclerView familyMyselfList;

  @NonNull
  public final TextView tvFamilyJoinedLabel;

  /**
   * The subclass passes views in the order it mapped them. Both lists share one type, so swapping
   * the two RecyclerView arguments would silently wire each field to the other list.
   */
  protected FamilyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView familyJoinedList, RecyclerView familyMyselfList, TextView tvFamilyJoinedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyJoinedList = familyJoinedList;
    this.familyMyselfList = familyMyselfList;
    this.tvFamilyJoinedLabel = tvFamilyJoinedLabel;
  }

  @NonNull
  public static FamilyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns whatever component was set as the default, or null if none
    // was, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyListLayoutBinding>inflateInternal(inflater, R.layout.family_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with a null parent and attachToRoot false, so the
    // result is detached.
    return ViewDataBinding.<FamilyListLayoutBinding>inflateInternal(inflater, R.layout.family_list_layout, null, false, component);
  }

  public static FamilyListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyListLayoutBinding)bind(component, view, R.layout.family_list_layout);
  }
}
