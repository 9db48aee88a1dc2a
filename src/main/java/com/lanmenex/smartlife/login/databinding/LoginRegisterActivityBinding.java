/*
 * Exposes the fragment container of the registration screen and creates the binding for the
 * register activity layout, by inflation or by binding an existing root. Overloads without a
 * component forward DataBindingUtil's default one. Those with a component give the layout id to
 * ViewDataBinding, which constructs the concrete subclass with the located container.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.login.R;

public abstract class LoginRegisterActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  protected LoginRegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // In the concrete subclass this is the layout's root view itself, taken from slot 0.
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root as a child.
    return ViewDataBinding.<LoginRegisterActivityBinding>inflateInternal(inflater, R.layout.login_register_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<LoginRegisterActivityBinding>inflateInternal(inflater, R.layout.login_register_activity, null, false, component);
  }

  @NonNull
  public static LoginRegisterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginRegisterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of login_register_activity for the cast to hold.
    return (LoginRegisterActivityBinding)bind(component, view, R.layout.login_register_activity);
  }
}
