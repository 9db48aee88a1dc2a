/*
 * Holds typed handles to the playback screen's container, its tab row, the two tab labels and the
 * VideoView from the app's common widgets. It also offers the inflate and bind factories for
 * R.layout.device_play_back_activity. The overloads without a component fill in DataBindingUtil's
 * default and forward to the deprecated ones, which call the ViewDataBinding base. All five fields
 * are final and set once by the protected constructor.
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

import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;

/**
 * Binding for the device_play_back_activity layout; it only holds views (no variables).
 */
public abstract class DevicePlayBackActivityBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so methods specific to a container need a cast by the caller.
   */
  @NonNull
  public final View flContainer;

  @NonNull
  public final View llTabs;

  @NonNull
  public final TextView tvCardTab;

  @NonNull
  public final TextView tvCloudTab;

  /**
   * The layout element must be of this VideoView class for the subclass's cast to succeed.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The subclass passes 0 observed fields, and the views in this parameter order, which matches
   * its slots 1 to 5.
   */
  protected DevicePlayBackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View flContainer, View llTabs, TextView tvCardTab, TextView tvCloudTab, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.llTabs = llTabs;
    this.tvCardTab = tvCardTab;
    this.tvCloudTab = tvCloudTab;
    this.videoView = videoView;
  }

  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is returned detached, and root is used only for layout
    // params.
    return ViewDataBinding.<DevicePlayBackActivityBinding>inflateInternal(inflater, R.layout.device_play_back_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller places getRoot() itself.
    return ViewDataBinding.<DevicePlayBackActivityBinding>inflateInternal(inflater, R.layout.device_play_back_activity, null, false, component);
  }

  public static DevicePlayBackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevicePlayBackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id and cast to this type, so view must be the root of that
    // layout.
    return (DevicePlayBackActivityBinding)bind(component, view, R.layout.device_play_back_activity);
  }
}
