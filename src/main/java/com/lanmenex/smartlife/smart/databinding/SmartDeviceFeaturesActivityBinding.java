/*
 * Holds final references to the three views of the smart_device_features_activity layout, a card,
 * an empty-state layout and a features list, with static inflate and bind helpers that route
 * through ViewDataBinding using that layout id.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.smart.R;

public abstract class SmartDeviceFeaturesActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewBgDevices;

  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView rvFeatures;

  /**
   * Stores the views a subclass has already looked up; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected SmartDeviceFeaturesActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardviewBgDevices, LinearLayout llDataEmpty,
      RecyclerView rvFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewBgDevices = cardviewBgDevices;
    this.llDataEmpty = llDataEmpty;
    this.rvFeatures = rvFeatures;
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component.
   */
  @NonNull
  public static SmartDeviceFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters and the view tree is
   * left unattached.
   */
  @Deprecated
  @NonNull
  public static SmartDeviceFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartDeviceFeaturesActivityBinding>inflateInternal(inflater, R.layout.smart_device_features_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SmartDeviceFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without any parent, so no layout parameters come from a container.
   */
  @Deprecated
  @NonNull
  public static SmartDeviceFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartDeviceFeaturesActivityBinding>inflateInternal(inflater, R.layout.smart_device_features_activity, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from this layout rather than inflating a new one.
   */
  public static SmartDeviceFeaturesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects the binding that ViewDataBinding creates; the result is cast to this
   * abstract type.
   */
  @Deprecated
  public static SmartDeviceFeaturesActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartDeviceFeaturesActivityBinding)bind(component, view, R.layout.smart_device_features_activity);
  }
}
