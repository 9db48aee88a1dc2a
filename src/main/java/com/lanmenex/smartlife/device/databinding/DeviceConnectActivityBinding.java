/*
 * Holds typed references to the views of R.layout.device_connect_activity and offers static
 * factories that inflate that layout or bind a root already inflated from it. Two of the fields
 * are ViewStubProxy wrappers rather than views, because their content exists only after the stub
 * is inflated. The protected constructor sets every final field once, from objects the concrete
 * subclass builds. The overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated ones, which give the layout id to ViewDataBinding.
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
import androidx.databinding.ViewStubProxy;

import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.configuration.widget.ConfigurationStepView;

/**
 * Binding for the device_connect_activity layout; it only holds views (no variables).
 */
public abstract class DeviceConnectActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final TextView countDownText;

  /**
   * The proxy wraps a ViewStub. Until it is inflated, the stubbed views are not in the tree, so
   * read them through the proxy rather than by id.
   */
  @NonNull
  public final ViewStubProxy failLayout;

  @NonNull
  public final ViewStubProxy logcatLayout;

  /**
   * The three step views are mapped separately by id, each into its own slot, so none of them is
   * null after construction.
   */
  @NonNull
  public final ConfigurationStepView step0;

  @NonNull
  public final ConfigurationStepView step1;

  @NonNull
  public final ConfigurationStepView step2;

  @NonNull
  public final TextView title;

  /**
   * The base class sizes its observed-field table from _localFieldCount. The remaining arguments
   * are assigned by position, so they must arrive in parameter order.
   */
  protected DeviceConnectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout connectLayout, TextView countDownText, ViewStubProxy failLayout, ViewStubProxy logcatLayout, ConfigurationStepView step0, ConfigurationStepView step1, ConfigurationStepView step2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectLayout = connectLayout;
    this.countDownText = countDownText;
    this.failLayout = failLayout;
    this.logcatLayout = logcatLayout;
    this.step0 = step0;
    this.step1 = step1;
    this.step2 = step2;
    this.title = title;
  }

  /**
   * A non-null root supplies layout params for the new views, and attachToRoot set to true also
   * adds the layout to root.
   */
  @NonNull
  public static DeviceConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and builds the matching binding with the given component.
   */
  @Deprecated
  @NonNull
  public static DeviceConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceConnectActivityBinding>inflateInternal(inflater, R.layout.device_connect_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static DeviceConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceConnectActivityBinding>inflateInternal(inflater, R.layout.device_connect_activity, null, false, component);
  }

  /**
   * Valid only for the root of a view inflated from this layout.
   */
  public static DeviceConnectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id selects this layout's binding class.
   */
  @Deprecated
  public static DeviceConnectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceConnectActivityBinding)bind(component, view, R.layout.device_connect_activity);
  }
}
