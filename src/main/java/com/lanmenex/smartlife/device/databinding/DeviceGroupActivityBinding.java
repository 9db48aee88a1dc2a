/*
 * Gives typed access to the create button, the bottom frame, the recycler list and the top tips
 * text of the device_group_activity layout. Its static methods either inflate that layout or bind
 * an inflated root. The public ones pass DataBindingUtil's default component to the deprecated
 * ones, which let ViewDataBinding build the concrete subclass for the layout id.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_group_activity layout; it only holds views (no variables).
 */
public abstract class DeviceGroupActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView topTips;

  /**
   * The concrete subclass calls this with the views cast from slots 1 to 4 of its bindings array,
   * in this parameter order.
   */
  protected DeviceGroupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCreate, FrameLayout flBottom, RecyclerView list, TextView topTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.flBottom = flBottom;
    this.list = list;
    this.topTips = topTips;
  }

  @NonNull
  public static DeviceGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated layout to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceGroupActivityBinding>inflateInternal(inflater, R.layout.device_group_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceGroupActivityBinding>inflateInternal(inflater, R.layout.device_group_activity, null, false, component);
  }

  public static DeviceGroupActivityBinding bind(@NonNull View view) {
    // The view should be a root of this layout so the binder for its layout id produces this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceGroupActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceGroupActivityBinding)bind(component, view, R.layout.device_group_activity);
  }
}
