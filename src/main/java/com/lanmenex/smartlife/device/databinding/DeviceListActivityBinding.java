/*
 * Exposes the device list screen's RecyclerView through a binding and offers inflate and bind
 * factories tied to R.layout.device_list_activity. The short overloads add the default component
 * and defer to the deprecated ones, which call into the ViewDataBinding base.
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
 * Binding for the device_list_activity layout; it only holds views (no variables).
 */
public abstract class DeviceListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * The subclass supplies the list view it mapped and passes 0 for the observed field count.
   */
  protected DeviceListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated hierarchy to root at once; false only borrows root's
    // layout params.
    return ViewDataBinding.<DeviceListActivityBinding>inflateInternal(inflater, R.layout.device_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<DeviceListActivityBinding>inflateInternal(inflater, R.layout.device_list_activity, null, false, component);
  }

  public static DeviceListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a device_list_activity hierarchy, since the layout id drives the
    // lookup and the result is cast to this type.
    return (DeviceListActivityBinding)bind(component, view, R.layout.device_list_activity);
  }
}
