/*
 * Wraps the family_invited_mamber_activity layout for data binding and exposes its SmartEditText
 * as a typed field. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and the short forms fill in DataBindingUtil.getDefaultComponent() when the
 * caller passes no component. bind wraps a view that was already inflated from the same layout.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.family.R;

public abstract class FamilyInvitedMamberActivityBinding extends ViewDataBinding {
  /**
   * The constructor fills this once from the view that the concrete binding finds in the layout.
   * Because it is final, it points at that view for the binding's whole life.
   */
  @NonNull
  public final SmartEditText edit;

  protected FamilyInvitedMamberActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartEditText edit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
  }

  @NonNull
  public static FamilyInvitedMamberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyInvitedMamberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyInvitedMamberActivityBinding>inflateInternal(inflater, R.layout.family_invited_mamber_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyInvitedMamberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyInvitedMamberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is created detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FamilyInvitedMamberActivityBinding>inflateInternal(inflater, R.layout.family_invited_mamber_activity, null, false, component);
  }

  public static FamilyInvitedMamberActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyInvitedMamberActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind from ViewDataBinding is asked for this layout id, and the cast assumes the
    // view really came from that layout.
    return (FamilyInvitedMamberActivityBinding)bind(component, view, R.layout.family_invited_mamber_activity);
  }
}
