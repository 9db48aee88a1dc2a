/*
 * Exposes the single RecyclerView of the family_main_item_fragment layout as the list field. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with that layout id, and the short
 * forms fill in DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from the
 * same layout.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.family.R;

public abstract class FamilyMainItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking.
   */
  protected FamilyMainItemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root. Either way, the returned
    // binding's getRoot() is the layout's own root view.
    return ViewDataBinding.<FamilyMainItemFragmentBinding>inflateInternal(inflater, R.layout.family_main_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyMainItemFragmentBinding>inflateInternal(inflater, R.layout.family_main_item_fragment, null, false, component);
  }

  public static FamilyMainItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMainItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyMainItemFragmentBinding)bind(component, view, R.layout.family_main_item_fragment);
  }
}
