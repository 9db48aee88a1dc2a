/*
 * Binding for the user header layout. It carries a UserMineViewModel variable alongside four
 * views: account-name text, nickname text, the header image and a scan frame. The subclass's
 * setViewModel stores the variable in the @Bindable field mViewModel, and getViewModel reads it
 * back. The static inflate and bind methods create or wrap a tree for R.layout.user_header_layout,
 * using the default component when none is given.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.mine.UserMineViewModel;

@SuppressWarnings("unused")
public abstract class UserHeaderLayoutBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called. Code that reads it must handle null, as the
   * implementation's click handler does.
   */
  @Bindable
  protected UserMineViewModel mViewModel;

  @NonNull
  public final TextView userAccountName;

  @NonNull
  public final AppCompatImageView userHeader;

  @NonNull
  public final FrameLayout userIvScan;

  @NonNull
  public final TextView userNickName;

  /**
   * Subclasses pass the views in this order. UserHeaderLayoutBindingImpl takes them from slots 4,
   * 1, 2 and 3.
   */
  protected UserHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userAccountName, AppCompatImageView userHeader, FrameLayout userIvScan,
      TextView userNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccountName = userAccountName;
    this.userHeader = userHeader;
    this.userIvScan = userIvScan;
    this.userNickName = userNickName;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable UserMineViewModel viewModel);

  @Nullable
  public UserMineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view is not yet in any
    // hierarchy.
    return ViewDataBinding.<UserHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_header_layout, null, false, component);
  }

  public static UserHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserHeaderLayoutBinding)bind(component, view, R.layout.user_header_layout);
  }
}
