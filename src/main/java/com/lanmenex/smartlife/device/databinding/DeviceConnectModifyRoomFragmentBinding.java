/*
 * Gives typed access to the done button and the recycler list of the
 * device_connect_modify_room_fragment layout, and offers two ways to get it: inflate the layout,
 * or bind a root view that is already inflated. The public overloads pass DataBindingUtil's
 * default component to the deprecated ones. Those hand the layout id to ViewDataBinding, which
 * builds the concrete subclass and returns it as this type.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_connect_modify_room_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceConnectModifyRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final RecyclerView list;

  /**
   * The concrete subclass calls this once mapBindings has found both views; the fields are final,
   * so each stays fixed for the life of the binding.
   */
  protected DeviceConnectModifyRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDone, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.list = list;
  }

  @NonNull
  public static DeviceConnectModifyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConnectModifyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceConnectModifyRoomFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_room_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceConnectModifyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConnectModifyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is left unattached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<DeviceConnectModifyRoomFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_room_fragment, null, false, component);
  }

  public static DeviceConnectModifyRoomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceConnectModifyRoomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, so that the binder found for the layout id
    // yields this type and the cast holds.
    return (DeviceConnectModifyRoomFragmentBinding)bind(component, view, R.layout.device_connect_modify_room_fragment);
  }
}
