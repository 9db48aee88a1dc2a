/*
 * Abstract binding for the family_manager_activity layout. It exposes a FrameLayout and the
 * binding of an included list layout as final fields, which a subclass fills in through the
 * protected constructor. Instances come from the static factories: inflate loads the layout
 * resource and returns the binding attached to it, while bind wraps a view already inflated from
 * that layout. Each overload without a component passes DataBindingUtil's default component to the
 * overload that takes one.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.R;

public abstract class FamilyManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnCreate;

  /**
   * Holds the binding of the included list layout rather than a plain view, so that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final FamilyListLayoutBinding listContent;

  /**
   * The int is the number of observed local fields, passed up to ViewDataBinding along with the
   * root view and component.
   */
  protected FamilyManagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnCreate, FamilyListLayoutBinding listContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.listContent = listContent;
  }

  @NonNull
  public static FamilyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyManagerActivityBinding>inflateInternal(inflater, R.layout.family_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and takes no layout
    // parameters from any parent.
    return ViewDataBinding.<FamilyManagerActivityBinding>inflateInternal(inflater, R.layout.family_manager_activity, null, false, component);
  }

  /**
   * Meant for a view already built from family_manager_activity, such as one inflated without data
   * binding.
   */
  public static FamilyManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FamilyManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's type.
    return (FamilyManagerActivityBinding)bind(component, view, R.layout.family_manager_activity);
  }
}
