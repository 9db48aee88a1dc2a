/*
 * Declares the typed view of the "mine" fragment layout: five list item rows, the nested header
 * binding and a bindable view model slot. Callers inflate or bind through the static helpers, then
 * hand a view model to setViewModel. The concrete subclass stores it in mViewModel and pushes it
 * into the views and the header on the next binding pass. getViewModel only reads that field back.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.mine.UserMineViewModel;

public abstract class UserMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView userAppVersion;

  @NonNull
  public final CommonListItemView userFamilyManager;

  /**
   * A child binding for an included layout, not a view; it is bound along with this one.
   */
  @NonNull
  public final UserHeaderLayoutBinding userHeaderContent;

  @NonNull
  public final CommonListItemView userMineQr;

  @NonNull
  public final CommonListItemView userSettings;

  @NonNull
  public final CommonListItemView userShared;

  /**
   * Written only by the concrete setViewModel; marked bindable so property change notifications
   * can name it.
   */
  @Bindable
  protected UserMineViewModel mViewModel;

  protected UserMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListItemView userAppVersion, CommonListItemView userFamilyManager,
      UserHeaderLayoutBinding userHeaderContent, CommonListItemView userMineQr,
      CommonListItemView userSettings, CommonListItemView userShared) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAppVersion = userAppVersion;
    this.userFamilyManager = userFamilyManager;
    this.userHeaderContent = userHeaderContent;
    this.userMineQr = userMineQr;
    this.userSettings = userSettings;
    this.userShared = userShared;
  }

  /**
   * Abstract so the concrete binding can flag the change and schedule a rebind; assigning the
   * field directly would skip that.
   */
  public abstract void setViewModel(@Nullable UserMineViewModel viewModel);

  @Nullable
  public UserMineViewModel getViewModel() {
    // Returns null until a view model has been set, or after null was passed.
    return mViewModel;
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserMineFragmentBinding>inflateInternal(inflater, R.layout.user_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller places the root.
    return ViewDataBinding.<UserMineFragmentBinding>inflateInternal(inflater, R.layout.user_mine_fragment, null, false, component);
  }

  public static UserMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the mine fragment layout for this cast to hold.
    return (UserMineFragmentBinding)bind(component, view, R.layout.user_mine_fragment);
  }
}
