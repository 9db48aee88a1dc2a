/*
 * Gives typed access to the recycler list and the empty-state placeholder of the
 * device_group_manager_activity layout. The placeholder is a ViewStub in the layout, so it is
 * wrapped as a ViewStubProxy. Callers create the binding with inflate or attach it to an existing
 * root with bind. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate, and ViewDataBinding maps the layout id to the concrete subclass.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_group_manager_activity layout; it only holds views (no variables).
 */
public abstract class DeviceGroupManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Wraps the stub rather than a view: the content it inflates is reachable through the proxy only
   * after the stub has been inflated, and isInflated tells whether that has happened.
   */
  @NonNull
  public final ViewStubProxy llEmpty;

  /**
   * Takes the proxy already built; the concrete subclass then links it back to this binding.
   */
  protected DeviceGroupManagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ViewStubProxy llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public static DeviceGroupManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the layout is added to that parent.
    return ViewDataBinding.<DeviceGroupManagerActivityBinding>inflateInternal(inflater, R.layout.device_group_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceGroupManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent.
    return ViewDataBinding.<DeviceGroupManagerActivityBinding>inflateInternal(inflater, R.layout.device_group_manager_activity, null, false, component);
  }

  public static DeviceGroupManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceGroupManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing root without inflating again.
    return (DeviceGroupManagerActivityBinding)bind(component, view, R.layout.device_group_manager_activity);
  }
}
