/*
 * Typed access to the camera's pan control layout: it inflates or attaches that layout and exposes
 * its RemoteControlView child as rcvPan. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to those that take one, which pass the layout
 * id to ViewDataBinding. The concrete subclass then fills rcvPan from the views it mapped.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.view.RemoteControlView;
import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_pan_board_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceCameraPanBoardFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the mapped views, the view with id rcv_pan; being
   * final, a rebind cannot replace it.
   */
  @NonNull
  public final RemoteControlView rcvPan;

  protected DeviceCameraPanBoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RemoteControlView rcvPan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvPan = rcvPan;
  }

  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the inflated root; attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraPanBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_pan_board_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params from XML are not applied until it is added
    // somewhere.
    return ViewDataBinding.<DeviceCameraPanBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_pan_board_fragment, null, false, component);
  }

  public static DeviceCameraPanBoardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraPanBoardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraPanBoardFragmentBinding)bind(component, view, R.layout.device_camera_pan_board_fragment);
  }
}
