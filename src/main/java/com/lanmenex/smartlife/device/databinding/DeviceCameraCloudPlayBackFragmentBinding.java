/*
 * Exposes the device_camera_cloud_play_back_fragment layout with typed fields for a RecyclerView
 * and a TextView, both final and assigned once from views a subclass supplies. The inflate
 * overloads create a new view tree and the bind overloads wrap one inflated earlier. Every path
 * ends in ViewDataBinding with this layout id, using DataBindingUtil's default component unless
 * one is given.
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

import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_cloud_play_back_fragment layout; it only holds views (no variables).
 */
public abstract class DeviceCameraCloudPlayBackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCloudList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stores the two views exactly as given; subclasses supply them from the layout.
   */
  protected DeviceCameraCloudPlayBackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCloudList, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCloudList = rvCloudList;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The parent may be null; in that case nothing is attached and the root gets no layout params
   * from it.
   */
  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCloudPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_cloud_play_back_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCloudPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_cloud_play_back_fragment, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout rather than inflating a new one, and casts the result to
   * this type.
   */
  public static DeviceCameraCloudPlayBackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraCloudPlayBackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraCloudPlayBackFragmentBinding)bind(component, view, R.layout.device_camera_cloud_play_back_fragment);
  }
}
