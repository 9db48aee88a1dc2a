/*
 * Binding for the user-center layout, exposing three CommonListItemView rows: account, header and
 * nickname. A subclass resolves the rows from the view tree and constructs the binding. The static
 * inflate and bind methods create or wrap that tree for R.layout.user_center_activity, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

public abstract class UserCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView userAccount;

  @NonNull
  public final CommonListItemView userHeader;

  @NonNull
  public final CommonListItemView userNick;

  /**
   * Subclasses must pass the resolved views in this order (account, header, nick).
   * UserCenterActivityBindingImpl passes binding slots 3, 1 and 2 to match it.
   */
  protected UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListItemView userAccount, CommonListItemView userHeader, CommonListItemView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccount = userAccount;
    this.userHeader = userHeader;
    this.userNick = userNick;
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component-taking overload with the default component. With attachToRoot false,
    // adding the root to a parent is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, null, false, component);
  }

  public static UserCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserCenterActivityBinding)bind(component, view, R.layout.user_center_activity);
  }
}
