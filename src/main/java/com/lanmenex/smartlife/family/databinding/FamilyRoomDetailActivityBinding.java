/*
 * Abstract binding for the family_room_detail_activity layout. It holds final references to the
 * root ConstraintLayout, a RecyclerView, a TextView, a plain View and a ViewStubProxy, each
 * assigned once by the protected constructor. The static inflate methods load that layout resource
 * and return its binding, while bind wraps a view already built from it. Each overload without a
 * component supplies DataBindingUtil's default one.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.family.R;

public abstract class FamilyRoomDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoomDetailRoot;

  @NonNull
  public final RecyclerView devicesList;

  /**
   * Wraps a ViewStub, so the real view and any binding for it exist only after the stub is
   * inflated; they are reached through the proxy.
   */
  @NonNull
  public final ViewStubProxy notDataContent;

  @NonNull
  public final TextView roomName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolBarBox;

  protected FamilyRoomDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoomDetailRoot, RecyclerView devicesList,
      ViewStubProxy notDataContent, TextView roomName, View toolBarBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoomDetailRoot = clRoomDetailRoot;
    this.devicesList = devicesList;
    this.notDataContent = notDataContent;
    this.roomName = roomName;
    this.toolBarBox = toolBarBox;
  }

  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters to the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyRoomDetailActivityBinding>inflateInternal(inflater, R.layout.family_room_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FamilyRoomDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no layout parameters from a parent.
    return ViewDataBinding.<FamilyRoomDetailActivityBinding>inflateInternal(inflater, R.layout.family_room_detail_activity, null, false, component);
  }

  /**
   * Meant for a view already inflated from family_room_detail_activity.
   */
  public static FamilyRoomDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FamilyRoomDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (FamilyRoomDetailActivityBinding)bind(component, view, R.layout.family_room_detail_activity);
  }
}
