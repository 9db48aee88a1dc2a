/*
 * Offers the verification code screen's next button, split code entry field and sending tips text.
 * It creates the binding for that layout by inflation or by binding its existing root. Overloads
 * without a component forward DataBindingUtil's default component. The others give the layout id
 * to ViewDataBinding, which builds the concrete subclass and passes in the three located views.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SeparateEditText;
import com.lanmenex.smartlife.login.R;

public abstract class LoginVerCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final SeparateEditText codeEdit;

  @NonNull
  public final TextView sendTips;

  /**
   * The parameter order is button, code field, tips; the subclass supplies them from slots 3, 2
   * and 1.
   */
  protected LoginVerCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, SeparateEditText codeEdit, TextView sendTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.codeEdit = codeEdit;
    this.sendTips = sendTips;
  }

  @NonNull
  public static LoginVerCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginVerCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<LoginVerCodeFragmentBinding>inflateInternal(inflater, R.layout.login_ver_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginVerCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginVerCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns the view unattached.
    return ViewDataBinding.<LoginVerCodeFragmentBinding>inflateInternal(inflater, R.layout.login_ver_code_fragment, null, false, component);
  }

  @NonNull
  public static LoginVerCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginVerCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of login_ver_code_fragment for the cast to the result type to
    // hold.
    return (LoginVerCodeFragmentBinding)bind(component, view, R.layout.login_ver_code_fragment);
  }
}
