/*
 * Exposes the device_ble_scan_fragment layout with typed fields for its scan button, progress bar
 * and scan state text. The Impl subclass fills these once from the views mapBindings finds, and
 * they are final, so they never change afterward. Callers get an instance either by inflating the
 * layout through the inflate overloads or by wrapping an existing tree with bind. Both routes go
 * through ViewDataBinding with this layout id.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_ble_scan_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceBleScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvScanState;

  /**
   * Field order here matches the casts the Impl makes from slots 1, 2 and 3 of the mapped array:
   * button, progress bar, text view.
   */
  protected DeviceBleScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnScan, ProgressBar progress, TextView tvScanState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.progress = progress;
    this.tvScanState = tvScanState;
  }

  @NonNull
  public static DeviceBleScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed straight through to ViewDataBinding; the shorter overloads
   * supply DataBindingUtil's default instead.
   */
  @Deprecated
  @NonNull
  public static DeviceBleScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceBleScanFragmentBinding>inflateInternal(inflater, R.layout.device_ble_scan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceBleScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceBleScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceBleScanFragmentBinding>inflateInternal(inflater, R.layout.device_ble_scan_fragment, null, false, component);
  }

  public static DeviceBleScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceBleScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceBleScanFragmentBinding)bind(component, view, R.layout.device_ble_scan_fragment);
  }
}
