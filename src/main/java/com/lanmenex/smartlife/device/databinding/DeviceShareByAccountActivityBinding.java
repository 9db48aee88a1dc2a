/*
 * Holds the share button and the account field of the device_share_by_account_activity layout.
 * Instances come from the static inflate and bind methods, which hand the layout id to the data
 * binding library. The library builds or reads the view tree and returns the concrete subclass,
 * which passes the two views into the protected constructor.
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
 * Binding for the device_share_by_account_activity layout; it only holds views (no variables).
 */
public abstract class DeviceShareByAccountActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view with id R.id.btn_share.
   */
  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etAccount;

  /**
   * The Button and the EditText must come in this order, because the subclass takes them from
   * bindings slots 1 and 2.
   */
  protected DeviceShareByAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnShare, EditText etAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etAccount = etAccount;
  }

  /**
   * Adds the inflated tree to root when attachToRoot is true; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceShareByAccountActivityBinding>inflateInternal(inflater, R.layout.device_share_by_account_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and the default component.
   */
  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceShareByAccountActivityBinding>inflateInternal(inflater, R.layout.device_share_by_account_activity, null, false, component);
  }

  /**
   * Wraps an existing view inflated from device_share_by_account_activity and casts the result to
   * this type.
   */
  public static DeviceShareByAccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceShareByAccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceShareByAccountActivityBinding)bind(component, view, R.layout.device_share_by_account_activity);
  }
}
