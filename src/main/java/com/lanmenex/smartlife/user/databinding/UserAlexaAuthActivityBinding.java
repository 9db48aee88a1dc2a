/*
 * Declares the six view fields of the user_alexa_auth_activity layout and the static ways to
 * obtain them. inflate builds the layout, and bind wraps a view that is already inflated. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin,
 * and that twin calls ViewDataBinding with the layout id. The concrete subclass fills the final
 * fields from the mapped views.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for the user_alexa_auth_activity layout; it only holds views (no variables).
 */
public abstract class UserAlexaAuthActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the layout's ids btn_lwa,
   * linked_tips, message, review_guide, title and triple_logo.
   */
  @NonNull
  public final Button btnLwa;

  @NonNull
  public final TextView linkedTips;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView reviewGuide;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tripleLogo;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
   */
  protected UserAlexaAuthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLwa, TextView linkedTips, TextView message, TextView reviewGuide, TextView title, ImageView tripleLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLwa = btnLwa;
    this.linkedTips = linkedTips;
    this.message = message;
    this.reviewGuide = reviewGuide;
    this.title = title;
    this.tripleLogo = tripleLogo;
  }

  @NonNull
  public static UserAlexaAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAlexaAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding creates for the inflated tree.
    return ViewDataBinding.<UserAlexaAuthActivityBinding>inflateInternal(inflater, R.layout.user_alexa_auth_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserAlexaAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserAlexaAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is neither attached nor given a container's layout
    // params.
    return ViewDataBinding.<UserAlexaAuthActivityBinding>inflateInternal(inflater, R.layout.user_alexa_auth_activity, null, false, component);
  }

  public static UserAlexaAuthActivityBinding bind(@NonNull View view) {
    // The view should be the root of user_alexa_auth_activity, the layout this binding belongs to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAlexaAuthActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, narrowed here to this type.
    return (UserAlexaAuthActivityBinding)bind(component, view, R.layout.user_alexa_auth_activity);
  }
}
