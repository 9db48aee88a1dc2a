/*
 * Exposes the device_ble_list_fragment layout with typed access to its RecyclerView, which is
 * looked up by id when the binding is created. The static inflate overloads create a new view
 * tree, and the bind overloads wrap an existing one. The overloads without a component argument
 * pass DataBindingUtil's default component, and all of them reach ViewDataBinding keyed by this
 * layout id.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_ble_list_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceBleListFragmentBinding extends ViewDataBinding {
  /**
   * RecyclerView found under the id list; the Impl passes it from slot 1 of the mapped view array.
   */
  @NonNull
  public final RecyclerView list;

  protected DeviceBleListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static DeviceBleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceBleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceBleListFragmentBinding>inflateInternal(inflater, R.layout.device_ble_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceBleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is not attached and its XML layout params are not
   * applied.
   */
  @Deprecated
  @NonNull
  public static DeviceBleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceBleListFragmentBinding>inflateInternal(inflater, R.layout.device_ble_list_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout rather than inflating it again.
   */
  public static DeviceBleListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceBleListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceBleListFragmentBinding)bind(component, view, R.layout.device_ble_list_fragment);
  }
}
