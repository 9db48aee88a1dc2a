/*
 * Binding for the login_activity layout. It exposes the layout's views as final fields, with the
 * account input held as a nested binding, plus a bindable user name. All inflate and bind
 * overloads end in inflateInternal or bind with this layout id, using the default binding
 * component when none is passed. setUserName is left to the concrete subclass, which marks the
 * binding dirty and forwards the value into the nested account input.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoginAccountInputLayoutBinding accountBox;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final SmartEditText passwordEdit;

  @NonNull
  public final TextView tvCurrentServer;

  /**
   * Read by getUserName; it is written through setUserName so that the change schedules a rebind
   * and reaches accountBox.
   */
  @Bindable
  protected String mUserName;

  /**
   * Fields are assigned in argument order, so the subclass must pass the views in exactly this
   * order.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginAccountInputLayoutBinding accountBox, TextView btnForgetPassword, Button btnLogin,
      TextView btnRegister, AppCompatImageView ivLogo, SmartEditText passwordEdit,
      TextView tvCurrentServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBox = accountBox;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.ivLogo = ivLogo;
    this.passwordEdit = passwordEdit;
    this.tvCurrentServer = tvCurrentServer;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated login_activity layout for the cast to hold.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
