/*
 * Gives typed access to the two push-switch rows of the user_message_center_settings_activity
 * layout. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component on to the overload that takes one. That overload hands this layout's id to
 * ViewDataBinding's inflateInternal or bind, which builds the binding class registered for the
 * layout. That class then fills the two final fields through the protected constructor.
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

/**
 * Binding for the message push settings: one row per push switch.
 */
public abstract class UserMessageCenterSettingsActivityBinding extends ViewDataBinding {
  /**
   * Row for notice pushes, assigned once by the constructor and not changed afterwards.
   */
  @NonNull
  public final CommonListItemView noticePush;

  @NonNull
  public final CommonListItemView warnPush;

  protected UserMessageCenterSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonListItemView noticePush, CommonListItemView warnPush) {
    // The local field count goes to ViewDataBinding, which sizes its tracking of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticePush = noticePush;
    this.warnPush = warnPush;
  }

  @NonNull
  public static UserMessageCenterSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMessageCenterSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMessageCenterSettingsActivityBinding>inflateInternal(inflater, R.layout.user_message_center_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserMessageCenterSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMessageCenterSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached and without parent layout params.
    return ViewDataBinding.<UserMessageCenterSettingsActivityBinding>inflateInternal(inflater, R.layout.user_message_center_settings_activity, null, false, component);
  }

  public static UserMessageCenterSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMessageCenterSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, so the cast fits
    // only a view inflated from this layout.
    return (UserMessageCenterSettingsActivityBinding)bind(component, view, R.layout.user_message_center_settings_activity);
  }
}
