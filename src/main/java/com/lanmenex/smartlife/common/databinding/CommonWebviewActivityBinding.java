/*
 * Abstract binding for the common_webview_activity layout that exposes its two id'd views: a
 * progress bar and a frame that holds the web content. Each static inflate and bind method ends in
 * ViewDataBinding, which asks the registered mappers for a binding. The common
 * DataBinderMapperImpl answers for this layout by building CommonWebviewActivityBindingImpl from
 * the tagged root.
 */
package com.lanmenex.smartlife.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.R;

public abstract class CommonWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout wvContent;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected CommonWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FrameLayout wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.wvContent = wvContent;
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives null unless the app set a default component through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not applied and the root is not attached.
    return ViewDataBinding.<CommonWebviewActivityBinding>inflateInternal(inflater, R.layout.common_webview_activity, null, false, component);
  }

  public static CommonWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws unless the root's tag is "layout/common_webview_activity_0". The cast
    // holds because, for this layout, the mapper returns the Impl subclass.
    return (CommonWebviewActivityBinding)bind(component, view, R.layout.common_webview_activity);
  }
}
