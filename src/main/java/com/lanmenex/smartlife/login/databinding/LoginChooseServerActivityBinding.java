/*
 * Exposes the RecyclerView of the server choice screen and builds instances from that layout,
 * either by inflating it or by attaching to an already inflated root. Each overload without a
 * component argument passes DataBindingUtil's default component to the one that takes it. Those
 * hand the layout id to ViewDataBinding, which creates the concrete subclass with the located
 * list. The class has no variable setters.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.login.R;

public abstract class LoginChooseServerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected LoginChooseServerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass located; ChooseServerActivity sets its layout
    // manager and adapter through this field.
    this.list = list;
  }

  @NonNull
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginChooseServerActivityBinding>inflateInternal(inflater, R.layout.login_choose_server_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginChooseServerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent and no attachment.
    return ViewDataBinding.<LoginChooseServerActivityBinding>inflateInternal(inflater, R.layout.login_choose_server_activity, null, false, component);
  }

  @NonNull
  public static LoginChooseServerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginChooseServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the layout id; the view should be the root of
    // login_choose_server_activity for the cast to hold.
    return (LoginChooseServerActivityBinding)bind(component, view, R.layout.login_choose_server_activity);
  }
}
