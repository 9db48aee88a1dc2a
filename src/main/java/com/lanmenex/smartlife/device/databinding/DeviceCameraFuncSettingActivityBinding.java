/*
 * Entry points that inflate or attach the camera function settings layout and return it typed as
 * this binding, which exposes no child views, only the root. Each inflate and bind overload
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. Those overloads hand the layout id to ViewDataBinding, which builds the
 * concrete binding.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_func_setting_activity layout; it only holds views (no variables).
 */
public abstract class DeviceCameraFuncSettingActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; the implementation in this
   * package passes 0.
   */
  protected DeviceCameraFuncSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraFuncSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_func_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller gets an unattached root and must add it to
    // a hierarchy itself.
    return ViewDataBinding.<DeviceCameraFuncSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_func_setting_activity, null, false, component);
  }

  public static DeviceCameraFuncSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraFuncSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (DeviceCameraFuncSettingActivityBinding)bind(component, view, R.layout.device_camera_func_setting_activity);
  }
}
