/*
 * Gives typed access to the family_main_fragment layout: an app bar with city and weather views, a
 * TabLayout with a ViewPager2, a SmartRefreshLayout at the root, and the included toolbar as its
 * own nested binding. It also carries one bindable FamilyMainViewModel. Its setter is left to
 * FamilyMainFragmentBindingImpl, which hands the model on to the toolbar binding. Instances come
 * from the inflate overloads, which route through ViewDataBinding.inflateInternal with the layout
 * id, or from bind on an inflated view.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

public abstract class FamilyMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout cityBox;

  @NonNull
  public final TextView cityInfo;

  @NonNull
  public final AppCompatImageView icWeather;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Unlike the other fields, this is a whole binding for the included toolbar layout. Its views
   * are reached through it, as toolBar.familyName, not directly on this class.
   */
  @NonNull
  public final FamilyMainToolbarLayoutBinding toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView weatherInfo;

  @Bindable
  protected FamilyMainViewModel mViewModel;

  protected FamilyMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ConstraintLayout cityBox, TextView cityInfo,
      AppCompatImageView icWeather, SmartRefreshLayout refreshLayout, TabLayout tabLayout,
      FamilyMainToolbarLayoutBinding toolBar, ViewPager2 viewPager, TextView weatherInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.cityBox = cityBox;
    this.cityInfo = cityInfo;
    this.icWeather = icWeather;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.weatherInfo = weatherInfo;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x2 and requests a rebind, so the toolbar
   * receives it only on the next executeBindings pass.
   */
  public abstract void setViewModel(@Nullable FamilyMainViewModel viewModel);

  @Nullable
  public FamilyMainViewModel getViewModel() {
    // Null until setViewModel is called, and null again after a null model is set.
    return mViewModel;
  }

  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyMainFragmentBinding>inflateInternal(inflater, R.layout.family_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyMainFragmentBinding>inflateInternal(inflater, R.layout.family_main_fragment, null, false, component);
  }

  public static FamilyMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyMainFragmentBinding)bind(component, view, R.layout.family_main_fragment);
  }
}
