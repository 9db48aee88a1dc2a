/*
 * Declares the typed view handles for the device info screen and the static ways to get them:
 * inflating R.layout.device_info_activity, or binding a view that is already inflated. Each
 * inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which reaches the ViewDataBinding
 * base with the fixed layout id. The fields are final and set once in the protected constructor,
 * whose argument order must match the order in which a subclass casts its mapped views.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_info_activity layout; it only holds views (no variables).
 */
public abstract class DeviceInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowDeviceName;

  @NonNull
  public final View lineDeviceRoom;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final LinearLayout llDeviceUuid;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRoom;

  @NonNull
  public final TextView tvDeviceUuid;

  @NonNull
  public final TextView tvProductkeyInfo;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0. The eleven view
   * arguments are stored in declaration order.
   */
  protected DeviceInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowDeviceName, View lineDeviceRoom, LinearLayout llDeviceName, LinearLayout llDeviceRoom, LinearLayout llDeviceUuid, TextView tvDeviceIp, TextView tvDeviceMac, TextView tvDeviceName, TextView tvDeviceRoom, TextView tvDeviceUuid, TextView tvProductkeyInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDeviceName = arrowDeviceName;
    this.lineDeviceRoom = lineDeviceRoom;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.llDeviceUuid = llDeviceUuid;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRoom = tvDeviceRoom;
    this.tvDeviceUuid = tvDeviceUuid;
    this.tvProductkeyInfo = tvProductkeyInfo;
  }

  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not yet added to it.
    return ViewDataBinding.<DeviceInfoActivityBinding>inflateInternal(inflater, R.layout.device_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<DeviceInfoActivityBinding>inflateInternal(inflater, R.layout.device_info_activity, null, false, component);
  }

  public static DeviceInfoActivityBinding bind(@NonNull View view) {
    // Wraps a device_info_activity view hierarchy that is already inflated instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.device_info_activity and the result is cast to this type, so
    // view must come from that layout.
    return (DeviceInfoActivityBinding)bind(component, view, R.layout.device_info_activity);
  }
}
