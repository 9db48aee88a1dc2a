/*
 * Exposes the device_camera_activity layout with typed fields for thirteen views: three
 * ImageViews, six plain Views, three TextViews and a VideoView from the common widget package. The
 * fields are final and set once by the constructor from the views the Impl subclass maps by id.
 * The inflate overloads build a new tree and the bind overloads wrap an existing one. Each is
 * routed through ViewDataBinding using this layout id and, when none is passed, DataBindingUtil's
 * default component.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_activity layout; it only holds views (no variables).
 */
public abstract class DeviceCameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPan;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivTalk;

  /**
   * The rl fields and toolBar are typed only as View, so code using them gets just the View API
   * without a cast.
   */
  @NonNull
  public final View rlPan;

  @NonNull
  public final View rlPlayback;

  @NonNull
  public final View rlRecord;

  @NonNull
  public final View rlTalk;

  @NonNull
  public final View rlWarn;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvPan;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTalk;

  /**
   * VideoView here is the project's own widget class, not android.widget.VideoView.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order follows the field names alphabetically and lines up with the Impl's casts from
   * slots 1 through 13 of the mapped array.
   */
  protected DeviceCameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPan, ImageView ivRecord, ImageView ivTalk, View rlPan, View rlPlayback, View rlRecord, View rlTalk, View rlWarn, View toolBar, TextView tvPan, TextView tvRecord, TextView tvTalk, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPan = ivPan;
    this.ivRecord = ivRecord;
    this.ivTalk = ivTalk;
    this.rlPan = rlPan;
    this.rlPlayback = rlPlayback;
    this.rlRecord = rlRecord;
    this.rlTalk = rlTalk;
    this.rlWarn = rlWarn;
    this.toolBar = toolBar;
    this.tvPan = tvPan;
    this.tvRecord = tvRecord;
    this.tvTalk = tvTalk;
    this.videoView = videoView;
  }

  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraActivityBinding>inflateInternal(inflater, R.layout.device_camera_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraActivityBinding>inflateInternal(inflater, R.layout.device_camera_activity, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from this layout; the cast relies on the data binding
   * library returning this binding type for that layout id.
   */
  public static DeviceCameraActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraActivityBinding)bind(component, view, R.layout.device_camera_activity);
  }
}
