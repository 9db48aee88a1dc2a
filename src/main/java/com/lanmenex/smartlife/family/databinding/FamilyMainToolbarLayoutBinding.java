/*
 * Gives a typed handle on the family_main_toolbar_layout layout: an add button, a family-name
 * TextView, and a bindable FamilyMainViewModel that FamilyMainToolbarLayoutBindingImpl uses to
 * drive the name text. The fragment binding includes this layout and passes its own view model
 * down. The class can also be inflated on its own through the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with this layout id.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

public abstract class FamilyMainToolbarLayoutBinding extends ViewDataBinding {
  /**
   * Only held as a reference; no binding expression in the implementation writes to it.
   */
  @NonNull
  public final AppCompatImageView btnAdd;

  /**
   * The subclass's executeBindings writes its text from viewModel.familyName.
   */
  @NonNull
  public final TextView familyName;

  @Bindable
  protected FamilyMainViewModel mViewModel;

  protected FamilyMainToolbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnAdd, TextView familyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.familyName = familyName;
  }

  /**
   * Setting the model does not update the text at once; the implementation marks bit 0x2 and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable FamilyMainViewModel viewModel);

  @Nullable
  public FamilyMainViewModel getViewModel() {
    // Returns the model last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FamilyMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMainToolbarLayoutBinding>inflateInternal(inflater, R.layout.family_main_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyMainToolbarLayoutBinding>inflateInternal(inflater, R.layout.family_main_toolbar_layout, null, false, component);
  }

  public static FamilyMainToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMainToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyMainToolbarLayoutBinding)bind(component, view, R.layout.family_main_toolbar_layout);
  }
}
