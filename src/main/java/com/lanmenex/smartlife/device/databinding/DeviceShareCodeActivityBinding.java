/*
 * Gives typed access to the share-code image view and text view of device_share_code_activity. The
 * static inflate and bind methods pass that layout id to the data binding library, which inflates
 * or reads the view tree and returns the concrete subclass. The subclass finds both views by id
 * and sets the two final fields through the protected constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_share_code_activity layout; it only holds views (no variables).
 */
public abstract class DeviceShareCodeActivityBinding extends ViewDataBinding {
  /**
   * Filled from the view with id R.id.iv_share_code and never reassigned.
   */
  @NonNull
  public final ImageView ivShareCode;

  @NonNull
  public final TextView tvShareCode;

  /**
   * ImageView first, then TextView: the subclass casts bindings slots 1 and 2 to these types in
   * this order.
   */
  protected DeviceShareCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShareCode, TextView tvShareCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareCode = ivShareCode;
    this.tvShareCode = tvShareCode;
  }

  /**
   * Uses the default binding component. attachToRoot chooses between adding the tree to root and
   * only taking root's layout parameters.
   */
  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceShareCodeActivityBinding>inflateInternal(inflater, R.layout.device_share_code_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the result.
   */
  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceShareCodeActivityBinding>inflateInternal(inflater, R.layout.device_share_code_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from device_share_code_activity and casts the result to this
   * type.
   */
  public static DeviceShareCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceShareCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceShareCodeActivityBinding)bind(component, view, R.layout.device_share_code_activity);
  }
}
