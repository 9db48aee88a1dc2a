/*
 * Typed access to the camera recording board layout, exposing its record button and record time
 * text views. Each inflate or bind overload lacking a component argument forwards
 * DataBindingUtil's default component to the one that takes it. Those overloads give the layout id
 * to ViewDataBinding, which returns the concrete subclass that supplied both text views to this
 * constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_record_board_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceCameraRecordBoardFragmentBinding extends ViewDataBinding {
  /**
   * The view with id tv_record_button, taken from slot 1 of the mapped views.
   */
  @NonNull
  public final TextView tvRecordButton;

  /**
   * The view with id tv_record_time, from slot 2.
   */
  @NonNull
  public final TextView tvRecordTime;

  /**
   * The argument order must match the order in which the subclass passes the mapped slots: button
   * first, then time.
   */
  protected DeviceCameraRecordBoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRecordButton, TextView tvRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordButton = tvRecordButton;
    this.tvRecordTime = tvRecordTime;
  }

  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraRecordBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_record_board_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root.
    return ViewDataBinding.<DeviceCameraRecordBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_record_board_fragment, null, false, component);
  }

  public static DeviceCameraRecordBoardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraRecordBoardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraRecordBoardFragmentBinding)bind(component, view, R.layout.device_camera_record_board_fragment);
  }
}
