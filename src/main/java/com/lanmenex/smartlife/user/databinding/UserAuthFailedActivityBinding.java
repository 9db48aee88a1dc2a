/*
 * Declares the two view fields of the user_auth_failed_activity layout, a Button and a TextView,
 * with inflate and bind helpers. The overloads without a component supply DataBindingUtil's
 * default one and delegate to the deprecated overloads. Those call ViewDataBinding with this
 * layout id, which leads to the concrete subclass that fills the fields.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for the user_auth_failed_activity layout; it only holds views (no variables).
 */
public abstract class UserAuthFailedActivityBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view with id btn_lwa.
   */
  @NonNull
  public final Button btnLwa;

  /**
   * Final and set once by the constructor from the view with id review_guide.
   */
  @NonNull
  public final TextView reviewGuide;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is tracked.
   */
  protected UserAuthFailedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLwa, TextView reviewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLwa = btnLwa;
    this.reviewGuide = reviewGuide;
  }

  @NonNull
  public static UserAuthFailedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAuthFailedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserAuthFailedActivityBinding>inflateInternal(inflater, R.layout.user_auth_failed_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserAuthFailedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAuthFailedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere.
    return ViewDataBinding.<UserAuthFailedActivityBinding>inflateInternal(inflater, R.layout.user_auth_failed_activity, null, false, component);
  }

  public static UserAuthFailedActivityBinding bind(@NonNull View view) {
    // The view given should be the root of user_auth_failed_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAuthFailedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding from the library is narrowed to this type.
    return (UserAuthFailedActivityBinding)bind(component, view, R.layout.user_auth_failed_activity);
  }
}
