/*
 * Typed access to the camera settings screen layout: six CommonListItemView rows, a volume
 * SeekBar, a sleep Switch and two text views. The concrete subclass finds these by id once and
 * passes them to the protected constructor in a fixed order, and the public final fields then hold
 * them for the binding's life. Inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component on to the overloads that accept one, which give the layout
 * id to ViewDataBinding.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_camera_setting_activity layout; it only holds views (no variables).
 */
public abstract class DeviceCameraSettingActivityBinding extends ViewDataBinding {
  /**
   * Row with id camera_setting_card, slot 1 of the mapped views; the other rows follow in slots 2
   * to 6 in the order declared here.
   */
  @NonNull
  public final CommonListItemView cameraSettingCard;

  @NonNull
  public final CommonListItemView cameraSettingCloud;

  @NonNull
  public final CommonListItemView cameraSettingFirmware;

  @NonNull
  public final CommonListItemView cameraSettingFunc;

  @NonNull
  public final CommonListItemView cameraSettingInfo;

  @NonNull
  public final CommonListItemView cameraSettingWarn;

  /**
   * The volume slider, mapped from slot 7.
   */
  @NonNull
  public final SeekBar sbVolume;

  /**
   * Typed as android.widget.Switch, so the layout's view with id switch_sleep must be that class
   * or a subclass for the cast to hold.
   */
  @NonNull
  public final Switch switchSleep;

  @NonNull
  public final TextView tvCameraRemove;

  @NonNull
  public final TextView tvVolume;

  /**
   * Parameters are positional: the subclass passes slots 1 through 10 in exactly this order, so
   * adding a view means changing both lists.
   */
  protected DeviceCameraSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonListItemView cameraSettingCard, CommonListItemView cameraSettingCloud, CommonListItemView cameraSettingFirmware, CommonListItemView cameraSettingFunc, CommonListItemView cameraSettingInfo, CommonListItemView cameraSettingWarn, SeekBar sbVolume, Switch switchSleep, TextView tvCameraRemove, TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSettingCard = cameraSettingCard;
    this.cameraSettingCloud = cameraSettingCloud;
    this.cameraSettingFirmware = cameraSettingFirmware;
    this.cameraSettingFunc = cameraSettingFunc;
    this.cameraSettingInfo = cameraSettingInfo;
    this.cameraSettingWarn = cameraSettingWarn;
    this.sbVolume = sbVolume;
    this.switchSleep = switchSleep;
    this.tvCameraRemove = tvCameraRemove;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout id and builds the binding for it; the result is typed to
    // this class.
    return ViewDataBinding.<DeviceCameraSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_setting_activity, null, false, component);
  }

  public static DeviceCameraSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceCameraSettingActivityBinding)bind(component, view, R.layout.device_camera_setting_activity);
  }
}
