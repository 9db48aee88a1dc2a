/*
 * Exposes the seven views of the device_setting_activity layout as final fields: six
 * CommonListItemView rows and a TextView for removing the device. The static inflate and bind
 * methods pass the layout id to the data binding library, which inflates or reads the view tree
 * and returns the concrete subclass. That subclass finds each view by id and hands them to the
 * protected constructor in declaration order.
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

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_setting_activity layout; it only holds views (no variables).
 */
public abstract class DeviceSettingActivityBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor. The subclass supplies the view with the matching
   * id, which here is R.id.device_setting_filter_life.
   */
  @NonNull
  public final CommonListItemView deviceSettingFilterLife;

  @NonNull
  public final CommonListItemView deviceSettingFirmware;

  @NonNull
  public final CommonListItemView deviceSettingGroup;

  @NonNull
  public final CommonListItemView deviceSettingInfo;

  @NonNull
  public final CommonListItemView deviceSettingPlugin;

  @NonNull
  public final CommonListItemView deviceSettingShare;

  @NonNull
  public final TextView tvDeviceRemove;

  /**
   * The seven view arguments are positional, and the subclass passes them from slots 1 to 7 of its
   * bindings array. Swapping two parameters of the same type would therefore swap the fields
   * without any error.
   */
  protected DeviceSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonListItemView deviceSettingFilterLife, CommonListItemView deviceSettingFirmware, CommonListItemView deviceSettingGroup, CommonListItemView deviceSettingInfo, CommonListItemView deviceSettingPlugin, CommonListItemView deviceSettingShare, TextView tvDeviceRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSettingFilterLife = deviceSettingFilterLife;
    this.deviceSettingFirmware = deviceSettingFirmware;
    this.deviceSettingGroup = deviceSettingGroup;
    this.deviceSettingInfo = deviceSettingInfo;
    this.deviceSettingPlugin = deviceSettingPlugin;
    this.deviceSettingShare = deviceSettingShare;
    this.tvDeviceRemove = tvDeviceRemove;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes its layout
   * parameters. The default binding component is used.
   */
  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component argument goes to inflateInternal together with the
   * device_setting_activity layout id.
   */
  @Deprecated
  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingActivityBinding>inflateInternal(inflater, R.layout.device_setting_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and must be added to a container or set
   * as content by the caller.
   */
  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingActivityBinding>inflateInternal(inflater, R.layout.device_setting_activity, null, false, component);
  }

  /**
   * For a view that already comes from device_setting_activity. The library's result is cast to
   * this type.
   */
  public static DeviceSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceSettingActivityBinding)bind(component, view, R.layout.device_setting_activity);
  }
}
