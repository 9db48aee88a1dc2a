/*
 * Holds typed references to the views of R.layout.device_camera_warn_activity and offers static
 * factories that build a binding either by inflating that layout or by wrapping a root already
 * inflated from it. The protected constructor sets each final view field once, from views the
 * concrete subclass has already found in the tree. The factories without a component argument
 * fetch DataBindingUtil's default component and pass it to the deprecated overloads, which hand
 * this layout's id to ViewDataBinding.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the device_camera_warn_activity layout; it only holds views (no variables).
 */
public abstract class DeviceCameraWarnActivityBinding extends ViewDataBinding {
  @NonNull
  public final View llDate;

  @NonNull
  public final View llEmpty;

  @NonNull
  public final View llNotes;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWarnList;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final TextView tvNoteType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * The base class sizes its table of observed fields from _localFieldCount. The view arguments
   * must arrive in the same order as the parameters, because each one is assigned by position.
   */
  protected DeviceCameraWarnActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View llDate, View llEmpty, View llNotes, SmartRefreshLayout refreshLayout, RecyclerView rvWarnList, View toolBar, TextView tvNoteCount, TextView tvNoteType, TextView tvTime, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.llNotes = llNotes;
    this.refreshLayout = refreshLayout;
    this.rvWarnList = rvWarnList;
    this.toolBar = toolBar;
    this.tvNoteCount = tvNoteCount;
    this.tvNoteType = tvNoteType;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  /**
   * When root is non-null it supplies layout params for the new views, and with attachToRoot true
   * the inflated layout is also added to root.
   */
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates the layout and builds the matching binding with the
   * given component, and the type argument gives the result this type.
   */
  @Deprecated
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraWarnActivityBinding>inflateInternal(inflater, R.layout.device_camera_warn_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must put getRoot() into a view tree
   * itself.
   */
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraWarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraWarnActivityBinding>inflateInternal(inflater, R.layout.device_camera_warn_activity, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from this resource. The default component is
   * supplied here.
   */
  public static DeviceCameraWarnActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id passed in selects this layout's binding class.
   */
  @Deprecated
  public static DeviceCameraWarnActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraWarnActivityBinding)bind(component, view, R.layout.device_camera_warn_activity);
  }
}
