/*
 * Binding for the login_list_activity layout that exposes its RecyclerView and SlideBar as final
 * fields. It declares no variables, so it only gives typed access to these views and never
 * schedules bindings of its own. Every inflate and bind overload ends in inflateInternal or bind
 * with the login_list_activity layout id. The default binding component is used when none is
 * passed.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.view.SlideBar;
import com.lanmenex.smartlife.login.R;

public abstract class LoginListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SlideBar slideBar;

  protected LoginListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SlideBar slideBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.slideBar = slideBar;
  }

  /**
   * Passing a parent with attachToRoot false uses it only for layout parameters; the caller must
   * add the returned view itself.
   */
  @NonNull
  public static LoginListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginListActivityBinding>inflateInternal(inflater, R.layout.login_list_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and nothing attached, equivalent to passing null and false to the
   * three-argument form.
   */
  @NonNull
  public static LoginListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginListActivityBinding>inflateInternal(inflater, R.layout.login_list_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated login_list_activity layout, or the returned binding
   * cannot be of this type.
   */
  @NonNull
  public static LoginListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static LoginListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginListActivityBinding)bind(component, view, R.layout.login_list_activity);
  }
}
