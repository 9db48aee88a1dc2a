/*
 * Binds the QR connect guide screen's next button and QR code image as typed fields, and offers
 * inflate and bind factories for R.layout.device_qr_connect_guide. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call the
 * ViewDataBinding base. Both fields are final and assigned once in the protected constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_qr_connect_guide layout; it only holds views (no variables).
 */
public abstract class DeviceQrConnectGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The subclass passes 0 observed fields, then the button and image in this order, matching its
   * slots 1 and 2.
   */
  protected DeviceQrConnectGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, ImageView ivQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivQrCode = ivQrCode;
  }

  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root now; false only borrows root's layout params.
    return ViewDataBinding.<DeviceQrConnectGuideBinding>inflateInternal(inflater, R.layout.device_qr_connect_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches getRoot() itself.
    return ViewDataBinding.<DeviceQrConnectGuideBinding>inflateInternal(inflater, R.layout.device_qr_connect_guide, null, false, component);
  }

  public static DeviceQrConnectGuideBinding bind(@NonNull View view) {
    // Wraps an inflated device_qr_connect_guide hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceQrConnectGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the layout id and casts to this type, so view must be that layout's root.
    return (DeviceQrConnectGuideBinding)bind(component, view, R.layout.device_qr_connect_guide);
  }
}
