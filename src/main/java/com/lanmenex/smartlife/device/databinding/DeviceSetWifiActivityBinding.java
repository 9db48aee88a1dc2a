/*
 * Gives typed access to the three views of the device_set_wifi_activity layout: a next button and
 * two text fields. Callers get an instance from one of the static inflate or bind methods, which
 * hand the layout id to the data binding library. The library builds or reads the view tree and
 * creates the concrete subclass, which fills the three fields through the protected constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_set_wifi_activity layout; it only holds views (no variables).
 */
public abstract class DeviceSetWifiActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; the subclass passes the view with id
   * R.id.btn_next.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. The view arguments must arrive in the order the subclass casts them from its
   * bindings array.
   */
  protected DeviceSetWifiActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, EditText etPassword, EditText etSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters. Uses the default binding component.
   */
  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSetWifiActivityBinding>inflateInternal(inflater, R.layout.device_set_wifi_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the result to a container.
   */
  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSetWifiActivityBinding>inflateInternal(inflater, R.layout.device_set_wifi_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from device_set_wifi_activity and casts the library's result to
   * this type.
   */
  public static DeviceSetWifiActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSetWifiActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceSetWifiActivityBinding)bind(component, view, R.layout.device_set_wifi_activity);
  }
}
