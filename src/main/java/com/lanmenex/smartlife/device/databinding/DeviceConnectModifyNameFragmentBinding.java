/*
 * Holds typed references to the button and the text field of
 * R.layout.device_connect_modify_name_fragment, together with factories that inflate the layout or
 * wrap a root already inflated from it. The protected constructor sets both final fields once,
 * from views the subclass finds in the tree. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads, which hand the
 * layout id to ViewDataBinding.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_connect_modify_name_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceConnectModifyNameFragmentBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once from the inflated tree, so they refer to the same view
   * instances for the binding's whole life.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etName;

  /**
   * The base class sizes its observed-field table from _localFieldCount. btnNext and etName are
   * assigned by position, so the subclass must pass them in this order.
   */
  protected DeviceConnectModifyNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etName = etName;
  }

  /**
   * A non-null root supplies layout params for the new views, and attachToRoot set to true also
   * adds the layout to root.
   */
  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and builds the matching binding using the given component.
   */
  @Deprecated
  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceConnectModifyNameFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_name_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must place getRoot() into a view
   * tree.
   */
  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceConnectModifyNameFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_name_fragment, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from this resource.
   */
  public static DeviceConnectModifyNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id selects this layout's binding class.
   */
  @Deprecated
  public static DeviceConnectModifyNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceConnectModifyNameFragmentBinding)bind(component, view, R.layout.device_connect_modify_name_fragment);
  }
}
