/*
 * Gives typed access to the four views of the user_modify_password_activity layout: the current
 * and new password fields, the confirm button and the link to change the password by code. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component on.
 * Those that take one hand this layout's id to ViewDataBinding, which builds the matching
 * subclass. That subclass supplies the views to the protected constructor, which stores them in
 * final fields.
 */
package com.lanmenex.smartlife.user.databinding;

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
import com.lanmenex.smartlife.user.R;

public abstract class UserModifyPasswordActivityBinding extends ViewDataBinding {
  /**
   * Tapped to submit both passwords; the activity attaches the click listener.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final SmartEditText etNewPassword;

  @NonNull
  public final SmartEditText etOldPassword;

  /**
   * Opens the change by verification code; the activity attaches its listener too.
   */
  @NonNull
  public final TextView tvModifyByCode;

  protected UserModifyPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, SmartEditText etNewPassword, SmartEditText etOldPassword, TextView tvModifyByCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.tvModifyByCode = tvModifyByCode;
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component so the call lands in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModifyPasswordActivityBinding>inflateInternal(inflater, R.layout.user_modify_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return ViewDataBinding.<UserModifyPasswordActivityBinding>inflateInternal(inflater, R.layout.user_modify_password_activity, null, false, component);
  }

  @NonNull
  public static UserModifyPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModifyPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast fits only the root of a view inflated
    // from this layout.
    return (UserModifyPasswordActivityBinding)bind(component, view, R.layout.user_modify_password_activity);
  }
}
