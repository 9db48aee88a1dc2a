/*
 * Exposes the device_camera_card_storage_activity layout with typed fields for a LinearLayout and
 * three TextViews. All are final and filled once by the Impl subclass from views mapped by id. The
 * inflate overloads build a new tree and the bind overloads attach to one already inflated from
 * this layout. Both reach ViewDataBinding with this layout id, and the shorter overloads
 * substitute DataBindingUtil's default component.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_card_storage_activity layout; it only holds views (no variables).
 */
public abstract class DeviceCameraCardStorageActivityBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, so callers can use its layout API without a cast; it comes from slot 1
   * of the mapped array.
   */
  @NonNull
  public final LinearLayout llCardUsage;

  @NonNull
  public final TextView tvCardNone;

  @NonNull
  public final TextView tvCardTotal;

  @NonNull
  public final TextView tvCardUsed;

  /**
   * Argument order matches the Impl's slots: llCardUsage 1, tvCardNone 2, tvCardTotal 3,
   * tvCardUsed 4.
   */
  protected DeviceCameraCardStorageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCardUsage, TextView tvCardNone, TextView tvCardTotal, TextView tvCardUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCardUsage = llCardUsage;
    this.tvCardNone = tvCardNone;
    this.tvCardTotal = tvCardTotal;
    this.tvCardUsed = tvCardUsed;
  }

  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCardStorageActivityBinding>inflateInternal(inflater, R.layout.device_camera_card_storage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the tree is detached and the root's XML layout params are not
   * applied until it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static DeviceCameraCardStorageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCardStorageActivityBinding>inflateInternal(inflater, R.layout.device_camera_card_storage_activity, null, false, component);
  }

  public static DeviceCameraCardStorageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraCardStorageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraCardStorageActivityBinding)bind(component, view, R.layout.device_camera_card_storage_activity);
  }
}
