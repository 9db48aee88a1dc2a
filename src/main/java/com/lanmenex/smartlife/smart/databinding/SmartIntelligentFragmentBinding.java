/*
 * Holds final references to the smart_intelligent_fragment layout's refresh layout, add-scene
 * image, tab bar and ViewPager2 page host. Static inflate methods create that view tree and bind
 * methods wrap an existing one, both by passing the layout id to ViewDataBinding.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmenex.smartlife.smart.R;

public abstract class SmartIntelligentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView sceneAdd;

  @NonNull
  public final TabLayout tbScene;

  @NonNull
  public final ViewPager2 vpScenePager;

  /**
   * Stores the four views as given; the subclass for this layout passes the root refresh layout as
   * refreshLayout and 0 for _localFieldCount.
   */
  protected SmartIntelligentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, AppCompatImageView sceneAdd,
      TabLayout tbScene, ViewPager2 vpScenePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.sceneAdd = sceneAdd;
    this.tbScene = tbScene;
    this.vpScenePager = vpScenePager;
  }

  /**
   * Uses DataBindingUtil's default component; root provides layout parameters and is the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant, which may receive null; inflateInternal does the inflation.
   */
  @Deprecated
  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentFragmentBinding>inflateInternal(inflater, R.layout.smart_intelligent_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container and the default component.
   */
  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null root and false, so the returned tree has no parent yet.
   */
  @Deprecated
  @NonNull
  public static SmartIntelligentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentFragmentBinding>inflateInternal(inflater, R.layout.smart_intelligent_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout.
   */
  public static SmartIntelligentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id picks the binding that is built, cast here to the abstract type.
   */
  @Deprecated
  public static SmartIntelligentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartIntelligentFragmentBinding)bind(component, view, R.layout.smart_intelligent_fragment);
  }
}
