/*
 * Gives typed access to the views of the other-messages fragment layout. These are a refreshable
 * list, a selection bar with time, type and action labels, an action container and an empty-state
 * block. It declares no bindable variables, so the binding only locates views. Callers inflate it
 * or bind an existing root through the static helpers, and the concrete subclass supplies the nine
 * views to the protected constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmenex.smartlife.user.R;

public abstract class UserOtherMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlActionContainer;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rvOtherMessageList;

  @NonNull
  public final TextView tvSelectAction;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Each argument is stored as given in a final field, so the view references cannot be reassigned
   * later; no null checks are done here.
   */
  protected UserOtherMessageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivEmpty, SmartRefreshLayout refreshLayout,
      RelativeLayout rlActionContainer, RelativeLayout rlEmpty, RelativeLayout rlSelect,
      RecyclerView rvOtherMessageList, TextView tvSelectAction, TextView tvTime, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.refreshLayout = refreshLayout;
    this.rlActionContainer = rlActionContainer;
    this.rlEmpty = rlEmpty;
    this.rlSelect = rlSelect;
    this.rvOtherMessageList = rvOtherMessageList;
    this.tvSelectAction = tvSelectAction;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static UserOtherMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the layout is added to root only when attachToRoot is
    // true, and either way the binding's root is the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserOtherMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserOtherMessageFragmentBinding>inflateInternal(inflater, R.layout.user_other_message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserOtherMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserOtherMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root itself.
    return ViewDataBinding.<UserOtherMessageFragmentBinding>inflateInternal(inflater, R.layout.user_other_message_fragment, null, false, component);
  }

  public static UserOtherMessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserOtherMessageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (UserOtherMessageFragmentBinding)bind(component, view, R.layout.user_other_message_fragment);
  }
}
