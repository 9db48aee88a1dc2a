/*
 * Gives typed access to three CommonListItemView rows and the delete text view of the
 * device_group_setting_activity layout. It is obtained by inflating the layout or by binding an
 * inflated root. Each public overload passes DataBindingUtil's default component to its deprecated
 * counterpart, which hands the layout id to ViewDataBinding to build the concrete subclass and
 * return it as this type.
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
 * Binding for the device_group_setting_activity layout; it only holds views (no variables).
 */
public abstract class DeviceGroupSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView deviceGroupDevice;

  @NonNull
  public final CommonListItemView deviceGroupName;

  @NonNull
  public final CommonListItemView deviceShareGroup;

  @NonNull
  public final TextView tvGroupDelete;

  /**
   * The three list-item views and the text view arrive in the order in which the subclass reads
   * slots 1 to 4.
   */
  protected DeviceGroupSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonListItemView deviceGroupDevice, CommonListItemView deviceGroupName, CommonListItemView deviceShareGroup, TextView tvGroupDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceGroupDevice = deviceGroupDevice;
    this.deviceGroupName = deviceGroupName;
    this.deviceShareGroup = deviceShareGroup;
    this.tvGroupDelete = tvGroupDelete;
  }

  @NonNull
  public static DeviceGroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated layout is added to root only when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object and passed on unchanged to inflateInternal.
    return ViewDataBinding.<DeviceGroupSettingActivityBinding>inflateInternal(inflater, R.layout.device_group_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceGroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<DeviceGroupSettingActivityBinding>inflateInternal(inflater, R.layout.device_group_setting_activity, null, false, component);
  }

  public static DeviceGroupSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceGroupSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view inflated elsewhere, binding its existing children instead of creating new
    // ones.
    return (DeviceGroupSettingActivityBinding)bind(component, view, R.layout.device_group_setting_activity);
  }
}
