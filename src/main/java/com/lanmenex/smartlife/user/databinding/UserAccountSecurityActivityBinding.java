/*
 * Binding for the account-security layout, holding a text view for account deletion and a
 * CommonListItemView for changing the password. The inflate overloads create a new tree from
 * R.layout.user_account_security_activity, and the bind overloads wrap an existing one. The
 * overloads without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

public abstract class UserAccountSecurityActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountDelete;

  @NonNull
  public final CommonListItemView btnModifyPassword;

  /**
   * Both views arrive already resolved from the root and are kept in final fields, so callers can
   * attach listeners without findViewById.
   */
  protected UserAccountSecurityActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountDelete, CommonListItemView btnModifyPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDelete = accountDelete;
    this.btnModifyPassword = btnModifyPassword;
  }

  @NonNull
  public static UserAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserAccountSecurityActivityBinding>inflateInternal(inflater, R.layout.user_account_security_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must add the binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<UserAccountSecurityActivityBinding>inflateInternal(inflater, R.layout.user_account_security_activity, null, false, component);
  }

  public static UserAccountSecurityActivityBinding bind(@NonNull View view) {
    // Same as the component-taking bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountSecurityActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (UserAccountSecurityActivityBinding)bind(component, view, R.layout.user_account_security_activity);
  }
}
