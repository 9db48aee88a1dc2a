/*
 * Gives callers the password screen's finish button, password edit field and tips text. It creates
 * the binding by inflating the password fragment layout or by binding that layout's existing root.
 * Overloads without a component argument forward DataBindingUtil's default component. The ones
 * with it pass the layout id to ViewDataBinding, which constructs the concrete subclass with the
 * three views it located.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final SmartEditText passwordEdit;

  @NonNull
  public final TextView passwordTips;

  /**
   * The argument order is button, edit field, tips; the subclass supplies the views in this order
   * from slots 3, 2 and 1.
   */
  protected LoginPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFinish, SmartEditText passwordEdit, TextView passwordTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.passwordEdit = passwordEdit;
    this.passwordTips = passwordTips;
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<LoginPasswordFragmentBinding>inflateInternal(inflater, R.layout.login_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above but with no parent, so the view comes back unattached.
    return ViewDataBinding.<LoginPasswordFragmentBinding>inflateInternal(inflater, R.layout.login_password_fragment, null, false, component);
  }

  @NonNull
  public static LoginPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of login_password_fragment.
    return (LoginPasswordFragmentBinding)bind(component, view, R.layout.login_password_fragment);
  }
}
