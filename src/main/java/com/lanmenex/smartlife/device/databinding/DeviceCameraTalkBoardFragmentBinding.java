/*
 * Typed access to the camera talk board layout, exposing its talk button text view as
 * tvTalkButton. Overloads without a component argument supply DataBindingUtil's default component
 * to those that take one. Inflate calls have ViewDataBinding inflate the layout id and build the
 * binding, while bind wraps a view that was already inflated from it.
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
 * Binding for the device_camera_talk_board_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceCameraTalkBoardFragmentBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass from slot 1 of the mapped views, the view with id tv_talk_button.
   */
  @NonNull
  public final TextView tvTalkButton;

  protected DeviceCameraTalkBoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTalkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTalkButton = tvTalkButton;
  }

  @NonNull
  public static DeviceCameraTalkBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent gives the inflated root its layout params; attachToRoot true also adds it
    // as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraTalkBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraTalkBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_talk_board_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraTalkBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraTalkBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraTalkBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_talk_board_fragment, null, false, component);
  }

  public static DeviceCameraTalkBoardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraTalkBoardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the right binding class is picked for the given view.
    return (DeviceCameraTalkBoardFragmentBinding)bind(component, view, R.layout.device_camera_talk_board_fragment);
  }
}
