/*
 * Gives typed access to the upgrade button and the three text views (current version, new version,
 * upgrade state) of the device_firmware_upgrade_activity layout. Callers either inflate the layout
 * through an inflate overload or wrap an already inflated root with bind. Each non-deprecated
 * overload fills in DataBindingUtil's default component and delegates, so every path ends with
 * ViewDataBinding resolving the layout id to the concrete subclass.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_firmware_upgrade_activity layout; it only holds views (no variables).
 */
public abstract class DeviceFirmwareUpgradeActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvUpgradeState;

  /**
   * Receives the views in the same order in which the concrete subclass casts them from its
   * bindings array.
   */
  protected DeviceFirmwareUpgradeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUpgrade, TextView tvCurrentVersion, TextView tvNewVersion, TextView tvUpgradeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvUpgradeState = tvUpgradeState;
  }

  @NonNull
  public static DeviceFirmwareUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceFirmwareUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to that parent.
    return ViewDataBinding.<DeviceFirmwareUpgradeActivityBinding>inflateInternal(inflater, R.layout.device_firmware_upgrade_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceFirmwareUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceFirmwareUpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for inflating with no parent, so the layout params of the XML root are not
    // resolved against any parent.
    return ViewDataBinding.<DeviceFirmwareUpgradeActivityBinding>inflateInternal(inflater, R.layout.device_firmware_upgrade_activity, null, false, component);
  }

  public static DeviceFirmwareUpgradeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFirmwareUpgradeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view that is already inflated reuses its existing views instead of inflating new
    // ones.
    return (DeviceFirmwareUpgradeActivityBinding)bind(component, view, R.layout.device_firmware_upgrade_activity);
  }
}
