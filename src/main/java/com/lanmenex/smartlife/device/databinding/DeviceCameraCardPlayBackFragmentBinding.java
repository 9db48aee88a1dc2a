/*
 * Gives typed access to the device_camera_card_play_back_fragment layout, which has no id-mapped
 * views, so the binding offers only its root through ViewDataBinding. The four inflate overloads
 * create a new tree, with or without a parent, and the two bind overloads wrap one already
 * inflated. The overloads lacking a component forward DataBindingUtil's default.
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
 * Binding for the device_camera_card_play_back_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceCameraCardPlayBackFragmentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout exposes none beyond its root.
   */
  protected DeviceCameraCardPlayBackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the inflated tree is
   * added to it as well.
   */
  @NonNull
  public static DeviceCameraCardPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCardPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCardPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_card_play_back_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraCardPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCardPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCardPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_card_play_back_fragment, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; it resolves the binding for the existing root
   * instead of inflating again.
   */
  public static DeviceCameraCardPlayBackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraCardPlayBackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraCardPlayBackFragmentBinding)bind(component, view, R.layout.device_camera_card_play_back_fragment);
  }
}
