package com.lanmenex.smartlife.common.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point for interacting with Glide for Applications
 *
 * <p>Hand-written in the form Glide's annotation processor generates, with only the entry point
 * the app calls; requests are Glide's own {@link RequestManager} and {@link
 * com.bumptech.glide.RequestBuilder}.
 *
 * @see Glide
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
