/*
 * Typed holder for the QR screen layout's views: the code image, top and bottom guide areas, and
 * two numbered guide steps. Each step has an index label, a title and an image. No variables are
 * declared, so the binding only gives direct field access. The static inflate and bind helpers
 * resolve the layout resource and binding component and return the concrete subclass, which passes
 * the nine views to the protected constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

public abstract class UserQrActivityBinding extends ViewDataBinding {
  /**
   * A container, unlike guideTop, which is a text view.
   */
  @NonNull
  public final ConstraintLayout guideBottom;

  @NonNull
  public final TextView guideIndex0;

  @NonNull
  public final TextView guideIndex1;

  @NonNull
  public final TextView guideTop;

  @NonNull
  public final AppCompatImageView imgScanGuide0;

  @NonNull
  public final AppCompatImageView imgScanGuide1;

  @NonNull
  public final AppCompatImageView qtCodeImg;

  @NonNull
  public final TextView userGuideTitle0;

  @NonNull
  public final TextView userGuideTitle1;

  /**
   * Takes views already found by the concrete class; argument order must match the order in which
   * the subclass passes its slots.
   */
  protected UserQrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout guideBottom, TextView guideIndex0, TextView guideIndex1, TextView guideTop,
      AppCompatImageView imgScanGuide0, AppCompatImageView imgScanGuide1,
      AppCompatImageView qtCodeImg, TextView userGuideTitle0, TextView userGuideTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBottom = guideBottom;
    this.guideIndex0 = guideIndex0;
    this.guideIndex1 = guideIndex1;
    this.guideTop = guideTop;
    this.imgScanGuide0 = imgScanGuide0;
    this.imgScanGuide1 = imgScanGuide1;
    this.qtCodeImg = qtCodeImg;
    this.userGuideTitle0 = userGuideTitle0;
    this.userGuideTitle1 = userGuideTitle1;
  }

  @NonNull
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component path; the layout is inflated into root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserQrActivityBinding>inflateInternal(inflater, R.layout.user_qr_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root to a container.
    return ViewDataBinding.<UserQrActivityBinding>inflateInternal(inflater, R.layout.user_qr_activity, null, false, component);
  }

  public static UserQrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserQrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the base bind with this layout's id; the view must be that layout's root for the cast
    // to hold.
    return (UserQrActivityBinding)bind(component, view, R.layout.user_qr_activity);
  }
}
