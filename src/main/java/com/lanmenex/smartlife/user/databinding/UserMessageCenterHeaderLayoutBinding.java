/*
 * Wraps the message-center header layout so callers get its two buttons and two image views as
 * typed fields instead of looking them up. Every inflate and bind overload ends up in the data
 * binding library with the same layout resource. Unless a component is passed, each one uses the
 * default binding component from DataBindingUtil. The library then creates the concrete subclass
 * that fills these fields.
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

public abstract class UserMessageCenterHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCameraMessage;

  @NonNull
  public final Button btnOtherMessage;

  @NonNull
  public final AppCompatImageView ivNoticeNew;

  @NonNull
  public final AppCompatImageView ivWarnNew;

  /**
   * Only the concrete binding calls this, passing views it has already found in the inflated tree.
   * The local field count tells the base class how many observable fields it must track.
   */
  protected UserMessageCenterHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCameraMessage, Button btnOtherMessage,
      AppCompatImageView ivNoticeNew, AppCompatImageView ivWarnNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCameraMessage = btnCameraMessage;
    this.btnOtherMessage = btnOtherMessage;
    this.ivNoticeNew = ivNoticeNew;
    this.ivWarnNew = ivWarnNew;
  }

  @NonNull
  public static UserMessageCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMessageCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMessageCenterHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_message_center_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserMessageCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMessageCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root has no parent and the caller
    // must add it to a container.
    return ViewDataBinding.<UserMessageCenterHeaderLayoutBinding>inflateInternal(inflater, R.layout.user_message_center_header_layout, null, false, component);
  }

  public static UserMessageCenterHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMessageCenterHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result, so the view must be the root of this same layout for the cast
    // to hold.
    return (UserMessageCenterHeaderLayoutBinding)bind(component, view, R.layout.user_message_center_header_layout);
  }
}
