/*
 * Holds final references to the empty-state layout, scene list and tips text of the
 * smart_intelligent_manual layout; static inflate helpers build the tree and bind helpers wrap an
 * existing one, each passing that layout id to ViewDataBinding.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.smart.R;

public abstract class SmartIntelligentManualBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final TextView tvDataTips;

  /**
   * Keeps each view exactly as passed; _localFieldCount is forwarded to ViewDataBinding.
   */
  protected SmartIntelligentManualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyView, RecyclerView rvSceneList,
      TextView tvDataTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyView = llEmptyView;
    this.rvSceneList = rvSceneList;
    this.tvDataTips = tvDataTips;
  }

  /**
   * Adds the new tree to root only when root is non-null and attachToRoot is true; uses the
   * default component.
   */
  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking form; a null component is allowed.
   */
  @Deprecated
  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentManualBinding>inflateInternal(inflater, R.layout.smart_intelligent_manual, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent and the default component.
   */
  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The null root and false flag mean the tree is returned unattached.
   */
  @Deprecated
  @NonNull
  public static SmartIntelligentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartIntelligentManualBinding>inflateInternal(inflater, R.layout.smart_intelligent_manual, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  public static SmartIntelligentManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Cast of the binding ViewDataBinding builds for this layout id.
   */
  @Deprecated
  public static SmartIntelligentManualBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartIntelligentManualBinding)bind(component, view, R.layout.smart_intelligent_manual);
  }
}
