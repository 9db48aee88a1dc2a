/*
 * Declares the two view fields of the user_message_center_activity layout, a com.hjq.bar TitleBar
 * and a FrameLayout, plus static inflate and bind helpers. The helpers without a component pass
 * DataBindingUtil's default one to deprecated overloads, which call ViewDataBinding with the
 * layout id. The concrete subclass fills both fields once.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.user.R;

/**
 * Binding for the message centre: its title bar and the container its two pages are shown in.
 */
public abstract class UserMessageCenterActivityBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view with id fl_container.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Final and set once by the constructor from the view with id tool_bar.
   */
  @NonNull
  public final TitleBar toolBar;

  /**
   * The subclass passes 0 for _localFieldCount and the FrameLayout before the TitleBar.
   */
  protected UserMessageCenterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, TitleBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.toolBar = toolBar;
  }

  @NonNull
  public static UserMessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, while false only uses root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMessageCenterActivityBinding>inflateInternal(inflater, R.layout.user_message_center_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserMessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserMessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root is returned unattached.
    return ViewDataBinding.<UserMessageCenterActivityBinding>inflateInternal(inflater, R.layout.user_message_center_activity, null, false, component);
  }

  public static UserMessageCenterActivityBinding bind(@NonNull View view) {
    // The view should be the root of user_message_center_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMessageCenterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's general binding is cast to this type.
    return (UserMessageCenterActivityBinding)bind(component, view, R.layout.user_message_center_activity);
  }
}
