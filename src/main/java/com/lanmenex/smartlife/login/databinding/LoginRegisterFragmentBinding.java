/*
 * Binding for the login_register_fragment layout. It holds the register account input as a nested
 * binding, a next button and two tip text views as final fields, and a bindable user name. All
 * inflate and bind overloads end in inflateInternal or bind with this layout id, using the default
 * binding component when none is given. setUserName is abstract and must be supplied by a concrete
 * subclass.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.login.R;

public abstract class LoginRegisterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RegisterAccountInputLayoutBinding accountBox;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final TextView titleTips;

  /**
   * Holds whatever the subclass's setUserName stores; getUserName only reads it and returns null
   * until a name is set.
   */
  @Bindable
  protected String mUserName;

  /**
   * Fields are assigned in argument order, so the subclass must pass the views in exactly this
   * order.
   */
  protected LoginRegisterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterAccountInputLayoutBinding accountBox, Button btnNext,
      TextView inputTips, TextView titleTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBox = accountBox;
    this.btnNext = btnNext;
    this.inputTips = inputTips;
    this.titleTips = titleTips;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static LoginRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginRegisterFragmentBinding>inflateInternal(inflater, R.layout.login_register_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and nothing attached, equivalent to passing null and false to the
   * three-argument form.
   */
  @NonNull
  public static LoginRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @NonNull
  @Deprecated
  public static LoginRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginRegisterFragmentBinding>inflateInternal(inflater, R.layout.login_register_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated login_register_fragment layout for the cast to hold.
   */
  @NonNull
  public static LoginRegisterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   */
  @Deprecated
  public static LoginRegisterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginRegisterFragmentBinding)bind(component, view, R.layout.login_register_fragment);
  }
}
