package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.user.R;

@SuppressWarnings("unused")
public abstract class UserThirdPartVoiceSkillActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected UserThirdPartVoiceSkillActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root, which then must not be null; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<UserThirdPartVoiceSkillActivityBinding>inflateInternal(inflater, R.layout.user_third_part_voice_skill_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller has to add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity, null, false, component)
   */
  @Deprecated
  @NonNull
  public static UserThirdPartVoiceSkillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserThirdPartVoiceSkillActivityBinding>inflateInternal(inflater, R.layout.user_third_part_voice_skill_activity, null, false, component);
  }

  public static UserThirdPartVoiceSkillActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserThirdPartVoiceSkillActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated user_third_part_voice_skill_activity layout for the
    // cast to hold.
    return (UserThirdPartVoiceSkillActivityBinding)bind(component, view, R.layout.user_third_part_voice_skill_activity);
  }
}
