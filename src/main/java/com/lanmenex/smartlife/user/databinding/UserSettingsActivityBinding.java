package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.user.R;

@SuppressWarnings("unused")
public abstract class UserSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonListItemView btnAccountSecurity;

  @NonNull
  public final CommonListItemView langChoose;

  @NonNull
  public final CommonListItemView privatePrivacy;

  @NonNull
  public final CommonListItemView userAgreement;

  @NonNull
  public final TextView userLogout;

  /**
   * The five views arrive in the order the subclass passes them; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected UserSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonListItemView btnAccountSecurity, CommonListItemView langChoose,
      CommonListItemView privatePrivacy, CommonListItemView userAgreement, TextView userLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountSecurity = btnAccountSecurity;
    this.langChoose = langChoose;
    this.privatePrivacy = privatePrivacy;
    this.userAgreement = userAgreement;
    this.userLogout = userLogout;
  }

  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component from DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanmenex.smartlife.user.R.layout.user_settings_activity, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserSettingsActivityBinding>inflateInternal(inflater, R.layout.user_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanmenex.smartlife.user.R.layout.user_settings_activity, null, false, component)
   */
  @Deprecated
  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserSettingsActivityBinding>inflateInternal(inflater, R.layout.user_settings_activity, null, false, component);
  }

  public static UserSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated user_settings_activity layout; the cast assumes the
    // binding made for it is of this type.
    return (UserSettingsActivityBinding)bind(component, view, R.layout.user_settings_activity);
  }
}
