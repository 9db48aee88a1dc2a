/*
 * Abstract binding for the family_room_manager_activity layout, whose only exposed view is a
 * FragmentContainerView set once by the protected constructor. Static inflate methods load the
 * layout resource and return its binding, while bind wraps a view already inflated from it. Each
 * overload without a component passes DataBindingUtil's default component along.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanmenex.smartlife.family.R;

public abstract class FamilyRoomManagerActivityBinding extends ViewDataBinding {
  /**
   * Assigned from slot 0 of the subclass's view mapping, which is the layout's root view itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FamilyRoomManagerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FamilyRoomManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyRoomManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyRoomManagerActivityBinding>inflateInternal(inflater, R.layout.family_room_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyRoomManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyRoomManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree with no layout parameters from a parent.
    return ViewDataBinding.<FamilyRoomManagerActivityBinding>inflateInternal(inflater, R.layout.family_room_manager_activity, null, false, component);
  }

  /**
   * Expects a view already inflated from family_room_manager_activity.
   */
  public static FamilyRoomManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FamilyRoomManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (FamilyRoomManagerActivityBinding)bind(component, view, R.layout.family_room_manager_activity);
  }
}
