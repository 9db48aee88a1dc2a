/*
 * Holds typed references to the five text views of the account-deletion layout and provides the
 * standard ways to create them. The inflate overloads build a new view tree from
 * R.layout.user_account_delete_activity. The bind overloads attach to a view already inflated from
 * that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in a deprecated variant that takes a
 * component.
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

import com.lanmenex.smartlife.user.R;

public abstract class UserAccountDeleteActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvTipsFour;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvTipsThree;

  @NonNull
  public final TextView tvTipsTwo;

  /**
   * Subclasses pass in views already looked up from the root. Because the fields are final, each
   * binding keeps the same view instances for its whole lifetime.
   */
  protected UserAccountDeleteActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeleteAccount, TextView tvTipsFour, TextView tvTipsOne,
      TextView tvTipsThree, TextView tvTipsTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvTipsFour = tvTipsFour;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsThree = tvTipsThree;
    this.tvTipsTwo = tvTipsTwo;
  }

  @NonNull
  public static UserAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<UserAccountDeleteActivityBinding>inflateInternal(inflater, R.layout.user_account_delete_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserAccountDeleteActivityBinding>inflateInternal(inflater, R.layout.user_account_delete_activity, null, false, component);
  }

  public static UserAccountDeleteActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountDeleteActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a ViewDataBinding for the given layout id, so this cast assumes the view was
    // inflated from this layout.
    return (UserAccountDeleteActivityBinding)bind(component, view, R.layout.user_account_delete_activity);
  }
}
