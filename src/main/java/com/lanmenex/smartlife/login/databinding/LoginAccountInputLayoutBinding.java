/*
 * Holds the views of the account input layout and the user name shown in its edit field, and
 * creates instances by inflating that layout or binding its existing root. The overloads without a
 * component argument pass DataBindingUtil's default component to the ones that take it. Those hand
 * the layout id to ViewDataBinding, which builds the concrete subclass with the located views. The
 * subclass implements setUserName, which stores the value that getUserName reads back.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginAccountInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartEditText accountEdit;

  /**
   * Set by setUserName in the subclass, which also schedules writing it into accountEdit; null
   * until then.
   */
  @Bindable
  protected String mUserName;

  protected LoginAccountInputLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartEditText accountEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static LoginAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null and attachToRoot false, the view comes back unattached, as in the
    // two-argument overload.
    return ViewDataBinding.<LoginAccountInputLayoutBinding>inflateInternal(inflater, R.layout.login_account_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginAccountInputLayoutBinding>inflateInternal(inflater, R.layout.login_account_input_layout, null, false, component);
  }

  @NonNull
  public static LoginAccountInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginAccountInputLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of login_account_input_layout; the result is cast to this type.
    return (LoginAccountInputLayoutBinding)bind(component, view, R.layout.login_account_input_layout);
  }
}
