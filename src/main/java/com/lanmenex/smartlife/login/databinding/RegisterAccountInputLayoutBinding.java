/*
 * Declares the binding for the account input layout, which exposes the account SmartEditText, the
 * country-code TextView and a bindable userName. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.register_account_input_layout. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The setter is abstract,
 * so the concrete binding decides how userName reaches the views.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class RegisterAccountInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartEditText accountEdit;

  @NonNull
  public final TextView btnCountry;

  /**
   * Subclasses write this in setUserName and then call notifyPropertyChanged(BR.userName).
   * getUserName returns the last value set, which may be null.
   */
  @Bindable
  protected String mUserName;

  /**
   * The local field count sets how many observable fields the base class tracks, and the concrete
   * class passes 0.
   */
  protected RegisterAccountInputLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartEditText accountEdit, TextView btnCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.btnCountry = btnCountry;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. The text reaches the view
   * only on the next binding pass.
   */
  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static RegisterAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<RegisterAccountInputLayoutBinding>inflateInternal(inflater, R.layout.register_account_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<RegisterAccountInputLayoutBinding>inflateInternal(inflater, R.layout.register_account_input_layout, null, false, component);
  }

  @NonNull
  public static RegisterAccountInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterAccountInputLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from register_account_input_layout and casts
    // the result to this type.
    return (RegisterAccountInputLayoutBinding)bind(component, view, R.layout.register_account_input_layout);
  }
}
