/*
 * Gives typed access to the next button and the recycler list of the device_guide_activity layout,
 * and lets callers inflate that layout or bind an already inflated root. The public inflate and
 * bind overloads fill in DataBindingUtil's default component and forward to the deprecated forms.
 * Those pass the layout id to ViewDataBinding so it can build the concrete subclass.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_guide_activity layout; it only holds views (no variables).
 */
public abstract class DeviceGuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView list;

  /**
   * The concrete subclass calls this with the button and list cast from its bindings array.
   */
  protected DeviceGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.list = list;
  }

  @NonNull
  public static DeviceGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated layout to root when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceGuideActivityBinding>inflateInternal(inflater, R.layout.device_guide_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument only fixes the static result type of inflateInternal.
    return ViewDataBinding.<DeviceGuideActivityBinding>inflateInternal(inflater, R.layout.device_guide_activity, null, false, component);
  }

  public static DeviceGuideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceGuideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a root view of this layout and reuses its views.
    return (DeviceGuideActivityBinding)bind(component, view, R.layout.device_guide_activity);
  }
}
