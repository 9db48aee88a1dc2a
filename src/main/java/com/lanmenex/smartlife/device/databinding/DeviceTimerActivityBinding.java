/*
 * Binding for the device_timer_activity layout. It exposes no views as fields, only the root
 * through the base class. The static inflate and bind methods pass the layout id to the data
 * binding library, which inflates or reads the view tree and returns the concrete subclass.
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
 * Binding for the device_timer_activity layout; it only holds views (no variables).
 */
public abstract class DeviceTimerActivityBinding extends ViewDataBinding {
  /**
   * Takes no views, and the subclass passes a local field count of 0.
   */
  protected DeviceTimerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the tree is added to root; with false it only borrows root's layout
   * parameters.
   */
  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceTimerActivityBinding>inflateInternal(inflater, R.layout.device_timer_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached, using the default component.
   */
  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceTimerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceTimerActivityBinding>inflateInternal(inflater, R.layout.device_timer_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from device_timer_activity and casts the library's result to
   * this type.
   */
  public static DeviceTimerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceTimerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceTimerActivityBinding)bind(component, view, R.layout.device_timer_activity);
  }
}
