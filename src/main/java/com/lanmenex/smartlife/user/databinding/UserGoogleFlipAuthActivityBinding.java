/*
 * Binding for R.layout.user_google_flip_auth_activity, holding its two buttons and its icon image
 * view as final fields. Subclasses resolve the views and pass them to the constructor. The static
 * inflate overloads build a new tree and the bind overloads wrap an existing one. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

public abstract class UserGoogleFlipAuthActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * btnActive and btnCancel are both Button, so swapping them in a subclass would compile but wire
   * up the wrong views.
   */
  protected UserGoogleFlipAuthActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnActive, Button btnCancel, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActive = btnActive;
    this.btnCancel = btnCancel;
    this.icon = icon;
  }

  @NonNull
  public static UserGoogleFlipAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserGoogleFlipAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. In that case attachToRoot has no effect and the tree is returned detached.
    return ViewDataBinding.<UserGoogleFlipAuthActivityBinding>inflateInternal(inflater, R.layout.user_google_flip_auth_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserGoogleFlipAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserGoogleFlipAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserGoogleFlipAuthActivityBinding>inflateInternal(inflater, R.layout.user_google_flip_auth_activity, null, false, component);
  }

  public static UserGoogleFlipAuthActivityBinding bind(@NonNull View view) {
    // Same as the component-taking bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserGoogleFlipAuthActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (UserGoogleFlipAuthActivityBinding)bind(component, view, R.layout.user_google_flip_auth_activity);
  }
}
