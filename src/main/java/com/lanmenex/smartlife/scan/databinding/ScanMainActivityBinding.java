/*
 * Binding for the scan_main_activity layout. It exposes the back button container, the flashlight
 * and album rows and the ZXing scanner view as non-null fields, set once in the constructor. The
 * static inflate and bind methods all end in the library's inflateInternal or bind for that one
 * layout id. The shorter overloads supply DataBindingUtil's default component.
 */
package com.lanmenex.smartlife.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lanmenex.smartlife.scan.R;

public abstract class ScanMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flActionBack;

  @NonNull
  public final LinearLayout llChangeFlashlight;

  @NonNull
  public final LinearLayout llOpenAlbum;

  @NonNull
  public final ZXingView zXingView;

  /**
   * Called only by a subclass, which passes views already found in the inflated layout.
   */
  protected ScanMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flActionBack, LinearLayout llChangeFlashlight, LinearLayout llOpenAlbum,
      ZXingView zXingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flActionBack = flActionBack;
    this.llChangeFlashlight = llChangeFlashlight;
    this.llOpenAlbum = llOpenAlbum;
    this.zXingView = zXingView;
  }

  @NonNull
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanMainActivityBinding>inflateInternal(inflater, R.layout.scan_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ScanMainActivityBinding>inflateInternal(inflater, R.layout.scan_main_activity, null, false, component);
  }

  public static ScanMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from scan_main_activity.
    return (ScanMainActivityBinding)bind(component, view, R.layout.scan_main_activity);
  }
}
