/*
 * Declares the seven view fields of the camera message page layout and the helpers that produce
 * them. These are an empty-state image and container, a selection bar with time and device labels,
 * and a refresh layout around the message list. inflate creates the layout and bind wraps an
 * existing root, and each overload without a component delegates with DataBindingUtil's default
 * one. The concrete subclass sets every field once, and they never change after that.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the camera messages page. It holds only view references and declares no variables.
 */
public abstract class UserCameraMessageFragmentBinding extends ViewDataBinding {
  /**
   * Image in the empty-state container rl_empty.
   */
  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * SmartRefreshLayout, slot 4 in the subclass's map, holding the message RecyclerView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Container for the tvTime and tvDevice labels, in slot 1 of the map.
   */
  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rvCameraMessageList;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameters come in alphabetical field order, not in layout order; the subclass passes 0
   * for _localFieldCount.
   */
  protected UserCameraMessageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivEmpty, SmartRefreshLayout refreshLayout,
      RelativeLayout rlEmpty, RelativeLayout rlSelect, RecyclerView rvCameraMessageList,
      TextView tvDevice, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.refreshLayout = refreshLayout;
    this.rlEmpty = rlEmpty;
    this.rlSelect = rlSelect;
    this.rvCameraMessageList = rvCameraMessageList;
    this.tvDevice = tvDevice;
    this.tvTime = tvTime;
  }

  @NonNull
  public static UserCameraMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCameraMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserCameraMessageFragmentBinding>inflateInternal(inflater, R.layout.user_camera_message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserCameraMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCameraMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the inflated root detached.
    return ViewDataBinding.<UserCameraMessageFragmentBinding>inflateInternal(inflater, R.layout.user_camera_message_fragment, null, false, component);
  }

  public static UserCameraMessageFragmentBinding bind(@NonNull View view) {
    // The view should be the root of user_camera_message_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCameraMessageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general binding, which is cast to this type.
    return (UserCameraMessageFragmentBinding)bind(component, view, R.layout.user_camera_message_fragment);
  }
}
