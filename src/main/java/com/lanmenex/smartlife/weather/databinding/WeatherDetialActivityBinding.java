/*
 * Declares the typed view holder for the weather_detial_activity layout, with one final field per
 * view that has an id; a subclass's constructor fills each field once. The static inflate
 * overloads create the layout from a LayoutInflater, and the bind overloads attach to a view tree
 * that is already inflated. The overloads without a component delegate to their deprecated
 * counterparts, passing DataBindingUtil's default component.
 */
package com.lanmenex.smartlife.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.weather.R;

/**
 * Abstract so that WeatherDetialActivityBindingImpl can resolve the views and run the binding
 * cycle, while callers work through this type and its static factories.
 */
public abstract class WeatherDetialActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView bodyTemp;

  @NonNull
  public final FrameLayout bottomBox;

  @NonNull
  public final CommonListItemView hum;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final FrameLayout topBox;

  @NonNull
  public final CommonListItemView uiWindSpeed;

  @NonNull
  public final AppCompatImageView weatherBottomBlurImg;

  @NonNull
  public final TextView weatherLocate;

  @NonNull
  public final TextView weatherTemp;

  @NonNull
  public final TextView weatherTempDesc;

  @NonNull
  public final AppCompatImageView weatherTempImg;

  @NonNull
  public final AppCompatImageView weatherTopBlurImg;

  @NonNull
  public final CommonListItemView weatherVis;

  @NonNull
  public final CommonListItemView wind;

  /**
   * The view arguments arrive in the order the Impl class casts them out of its bindings array.
   * _localFieldCount tells the base class how many observable fields to track, and the Impl passes
   * 0.
   */
  protected WeatherDetialActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListItemView bodyTemp, FrameLayout bottomBox, CommonListItemView hum, View toolBar,
      FrameLayout topBox, CommonListItemView uiWindSpeed, AppCompatImageView weatherBottomBlurImg,
      TextView weatherLocate, TextView weatherTemp, TextView weatherTempDesc,
      AppCompatImageView weatherTempImg, AppCompatImageView weatherTopBlurImg,
      CommonListItemView weatherVis, CommonListItemView wind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTemp = bodyTemp;
    this.bottomBox = bottomBox;
    this.hum = hum;
    this.toolBar = toolBar;
    this.topBox = topBox;
    this.uiWindSpeed = uiWindSpeed;
    this.weatherBottomBlurImg = weatherBottomBlurImg;
    this.weatherLocate = weatherLocate;
    this.weatherTemp = weatherTemp;
    this.weatherTempDesc = weatherTempDesc;
    this.weatherTempImg = weatherTempImg;
    this.weatherTopBlurImg = weatherTopBlurImg;
    this.weatherVis = weatherVis;
    this.wind = wind;
  }

  @NonNull
  public static WeatherDetialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes whatever component is currently registered as DataBindingUtil's default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static WeatherDetialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<WeatherDetialActivityBinding>inflateInternal(inflater, R.layout.weather_detial_activity, null, false, component);
  }

  @NonNull
  public static WeatherDetialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static WeatherDetialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the inflated root.
    return ViewDataBinding.<WeatherDetialActivityBinding>inflateInternal(inflater, R.layout.weather_detial_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherDetialActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object; it is expected to be a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static WeatherDetialActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from weather_detial_activity, because the base bind resolves the binding
    // by that layout id before this cast.
    return (WeatherDetialActivityBinding)bind(component, view, R.layout.weather_detial_activity);
  }
}
