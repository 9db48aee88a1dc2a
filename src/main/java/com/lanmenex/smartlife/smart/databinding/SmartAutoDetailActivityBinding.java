/*
 * Holds typed, final references to the views of the smart_auto_detail_activity layout: the scene
 * name header, the condition and task sections with their add buttons, placeholder layouts and
 * lists, the enable switch and the delete text. Static inflate methods build a new view tree from
 * that layout and bind methods wrap a tree that already exists; all of them end in ViewDataBinding
 * with the same layout id. The class only stores what its constructor receives, so a subclass must
 * look up every view first and pass it in the parameter order.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.smart.R;

public abstract class SmartAutoDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSceneName;

  @NonNull
  public final AppCompatImageView ivAddCondition;

  @NonNull
  public final AppCompatImageView ivAddTask;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final ConstraintLayout layoutActionDefault;

  @NonNull
  public final ConstraintLayout layoutAddAction;

  @NonNull
  public final ConstraintLayout layoutAddCondition;

  @NonNull
  public final ConstraintLayout layoutConditionDefault;

  @NonNull
  public final LinearLayout llConditionType;

  @NonNull
  public final RecyclerView rvSceneCondition;

  @NonNull
  public final RecyclerView rvSceneTask;

  @NonNull
  public final SwitchCompat switchSceneEnable;

  @NonNull
  public final TextView tvAddCondition;

  @NonNull
  public final TextView tvAddTask;

  @NonNull
  public final TextView tvConditionType;

  @NonNull
  public final TextView tvSceneDelete;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final CardView viewAddCondition;

  @NonNull
  public final CardView viewAddTask;

  @NonNull
  public final View viewLines;

  @NonNull
  public final View viewLinesTask;

  /**
   * Each argument is stored unchanged into the field of the same name; _localFieldCount is handed
   * to ViewDataBinding, and the subclass shown for this layout passes 0.
   */
  protected SmartAutoDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSceneName, AppCompatImageView ivAddCondition, AppCompatImageView ivAddTask,
      AppCompatImageView ivBg, AppCompatImageView ivTask, ConstraintLayout layoutActionDefault,
      ConstraintLayout layoutAddAction, ConstraintLayout layoutAddCondition,
      ConstraintLayout layoutConditionDefault, LinearLayout llConditionType,
      RecyclerView rvSceneCondition, RecyclerView rvSceneTask, SwitchCompat switchSceneEnable,
      TextView tvAddCondition, TextView tvAddTask, TextView tvConditionType, TextView tvSceneDelete,
      TextView tvSceneName, CardView viewAddCondition, CardView viewAddTask, View viewLines,
      View viewLinesTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSceneName = clSceneName;
    this.ivAddCondition = ivAddCondition;
    this.ivAddTask = ivAddTask;
    this.ivBg = ivBg;
    this.ivTask = ivTask;
    this.layoutActionDefault = layoutActionDefault;
    this.layoutAddAction = layoutAddAction;
    this.layoutAddCondition = layoutAddCondition;
    this.layoutConditionDefault = layoutConditionDefault;
    this.llConditionType = llConditionType;
    this.rvSceneCondition = rvSceneCondition;
    this.rvSceneTask = rvSceneTask;
    this.switchSceneEnable = switchSceneEnable;
    this.tvAddCondition = tvAddCondition;
    this.tvAddTask = tvAddTask;
    this.tvConditionType = tvConditionType;
    this.tvSceneDelete = tvSceneDelete;
    this.tvSceneName = tvSceneName;
    this.viewAddCondition = viewAddCondition;
    this.viewAddTask = viewAddTask;
    this.viewLines = viewLines;
    this.viewLinesTask = viewLinesTask;
  }

  /**
   * Uses the default component from DataBindingUtil; when attachToRoot is false, a non-null root
   * only supplies layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static SmartAutoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component, which may be null; inflateInternal
   * inflates the layout and returns its binding.
   */
  @Deprecated
  @NonNull
  public static SmartAutoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartAutoDetailActivityBinding>inflateInternal(inflater, R.layout.smart_auto_detail_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the root view takes no layout parameters from one.
   */
  @NonNull
  public static SmartAutoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the new view tree is never added to any parent
   * here.
   */
  @Deprecated
  @NonNull
  public static SmartAutoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartAutoDetailActivityBinding>inflateInternal(inflater, R.layout.smart_auto_detail_activity, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of building a new tree; uses
   * the default component.
   */
  public static SmartAutoDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding which binding to create for the view, and the result is
   * cast to this abstract type.
   */
  @Deprecated
  public static SmartAutoDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartAutoDetailActivityBinding)bind(component, view, R.layout.smart_auto_detail_activity);
  }
}
