/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a local number from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root view's tag
 * against the one string it expects and builds the matching binding. Tag strings map back to
 * layout ids through InnerLayoutIdLookup, and variable ids map to names through InnerBrLookup.
 * Layouts and variables outside this table are reached through the two mappers that
 * collectDependencies returns.
 */
package com.lanmenex.smartlife.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.databinding.UserAccountDeleteActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserAccountSecurityActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserAlexaAuthActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserAuthFailedActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserCameraMessageFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserCenterActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserGoogleFlipAuthActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMessageCenterActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMessageCenterSettingsActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserMineFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserModifyPasswordActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserOtherMessageFragmentBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserQrActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserSettingsActivityBindingImpl;
import com.lanmenex.smartlife.user.databinding.UserThirdPartVoiceSkillActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of this module's layouts". A layout given number 0 could
   * never be bound.
   */
  private static final int LAYOUT_USERACCOUNTDELETEACTIVITY = 1;

  private static final int LAYOUT_USERACCOUNTSECURITYACTIVITY = 2;

  private static final int LAYOUT_USERCAMERAMESSAGEFRAGMENT = 3;

  private static final int LAYOUT_USERCENTERACTIVITY = 4;

  private static final int LAYOUT_USERHEADERLAYOUT = 5;

  private static final int LAYOUT_USERMESSAGECENTERACTIVITY = 6;

  private static final int LAYOUT_USERMESSAGECENTERSETTINGSACTIVITY = 7;

  private static final int LAYOUT_USERMINEFRAGMENT = 8;

  private static final int LAYOUT_USERMODIFYPASSWORDACTIVITY = 9;

  private static final int LAYOUT_USEROTHERMESSAGEFRAGMENT = 10;

  private static final int LAYOUT_USERQRACTIVITY = 11;

  private static final int LAYOUT_USERSETTINGSACTIVITY = 12;

  private static final int LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY = 13;

  /**
   * Numbers 14 to 16 follow 13 even though their layout names sort earlier. The switch keys on the
   * number, so the order of these constants in the file does not matter, only that each one is
   * unique and above 0.
   */
  private static final int LAYOUT_USERALEXAAUTHACTIVITY = 14;

  private static final int LAYOUT_USERAUTHFAILEDACTIVITY = 15;

  private static final int LAYOUT_USERGOOGLEFLIPAUTHACTIVITY = 16;

  /**
   * Keyed by R.layout id and valued by the local numbers above: 16 entries, one for each layout.
   * The capacity given matches that count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // The table is filled in a static block when the class loads, so every call to getDataBinder
    // sees all 16 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_delete_activity, LAYOUT_USERACCOUNTDELETEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_account_security_activity, LAYOUT_USERACCOUNTSECURITYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_camera_message_fragment, LAYOUT_USERCAMERAMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_header_layout, LAYOUT_USERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_message_center_activity, LAYOUT_USERMESSAGECENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_message_center_settings_activity, LAYOUT_USERMESSAGECENTERSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_mine_fragment, LAYOUT_USERMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_modify_password_activity, LAYOUT_USERMODIFYPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_other_message_fragment, LAYOUT_USEROTHERMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_qr_activity, LAYOUT_USERQRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_settings_activity, LAYOUT_USERSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_third_part_voice_skill_activity, LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_alexa_auth_activity, LAYOUT_USERALEXAAUTHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_auth_failed_activity, LAYOUT_USERAUTHFAILEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_google_flip_auth_activity, LAYOUT_USERGOOGLEFLIPAUTHACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id from another module is absent from the table and yields 0. The test below then
    // fails and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant. Without a tag no binding can be chosen, so a
      // missing tag is an error rather than a null return.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: it builds the binding when the tag equals its one string
      // and throws otherwise. Only the variant whose tag ends in _0 is accepted for each layout.
      switch(localizedLayoutId) {
        case  LAYOUT_USERACCOUNTDELETEACTIVITY: {
          // The match is exact. "layout/user_account_delete_activity_0" builds the binding, while
          // any other tag, even one for the same layout, reaches the throw below.
          if ("layout/user_account_delete_activity_0".equals(tag)) {
            return new UserAccountDeleteActivityBindingImpl(component, view);
          }
          // A known layout with the wrong tag throws. An unknown layout returns null instead.
          throw new IllegalArgumentException("The tag for user_account_delete_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACCOUNTSECURITYACTIVITY: {
          if ("layout/user_account_security_activity_0".equals(tag)) {
            return new UserAccountSecurityActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_account_security_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCAMERAMESSAGEFRAGMENT: {
          if ("layout/user_camera_message_fragment_0".equals(tag)) {
            return new UserCameraMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_camera_message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITY: {
          if ("layout/user_center_activity_0".equals(tag)) {
            return new UserCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
        }
        // The header layout has its own number and binding class, apart from the activity layouts
        // around it.
        case  LAYOUT_USERHEADERLAYOUT: {
          if ("layout/user_header_layout_0".equals(tag)) {
            return new UserHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMESSAGECENTERACTIVITY: {
          if ("layout/user_message_center_activity_0".equals(tag)) {
            return new UserMessageCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_message_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMESSAGECENTERSETTINGSACTIVITY: {
          if ("layout/user_message_center_settings_activity_0".equals(tag)) {
            return new UserMessageCenterSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_message_center_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMINEFRAGMENT: {
          if ("layout/user_mine_fragment_0".equals(tag)) {
            return new UserMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODIFYPASSWORDACTIVITY: {
          if ("layout/user_modify_password_activity_0".equals(tag)) {
            return new UserModifyPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_modify_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USEROTHERMESSAGEFRAGMENT: {
          if ("layout/user_other_message_fragment_0".equals(tag)) {
            return new UserOtherMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_other_message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERQRACTIVITY: {
          if ("layout/user_qr_activity_0".equals(tag)) {
            return new UserQrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_qr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSETTINGSACTIVITY: {
          if ("layout/user_settings_activity_0".equals(tag)) {
            return new UserSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERTHIRDPARTVOICESKILLACTIVITY: {
          if ("layout/user_third_part_voice_skill_activity_0".equals(tag)) {
            return new UserThirdPartVoiceSkillActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_third_part_voice_skill_activity is invalid. Received: " + tag);
        }
        // The first of the three layouts numbered after 13. The check is the same as in the cases
        // above.
        case  LAYOUT_USERALEXAAUTHACTIVITY: {
          if ("layout/user_alexa_auth_activity_0".equals(tag)) {
            return new UserAlexaAuthActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_alexa_auth_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAUTHFAILEDACTIVITY: {
          if ("layout/user_auth_failed_activity_0".equals(tag)) {
            return new UserAuthFailedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_auth_failed_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGOOGLEFLIPAUTHACTIVITY: {
          if ("layout/user_google_flip_auth_activity_0".equals(tag)) {
            return new UserGoogleFlipAuthActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_google_flip_auth_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is nothing to read a tag from, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view form; only the first view's tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, every path through this method ends in null or in the missing-tag
      // exception; it never builds a binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value that an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing key, so the value is unboxed only after that check. For
    // example, "layout/user_qr_activity_0" gives R.layout.user_qr_activity, and any other string
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are known. SparseArray.get returns null for any other id, and that null is
    // passed on to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Lets lookups reach the layouts and variables held by these two other mappers. A new instance
    // of each is made on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is initialized on the first use of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids match the BR constants: 0 for _all and 1 for viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The reverse of the single-view switch: each accepted tag string maps back to its R.layout id.
   * The capacity matches the 16 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Every key ends in _0, which matches the only tags that getDataBinder accepts, so
      // getLayoutId and getDataBinder agree on each layout.
      sKeys.put("layout/user_account_delete_activity_0", com.lanmenex.smartlife.user.R.layout.user_account_delete_activity);
      sKeys.put("layout/user_account_security_activity_0", com.lanmenex.smartlife.user.R.layout.user_account_security_activity);
      sKeys.put("layout/user_camera_message_fragment_0", com.lanmenex.smartlife.user.R.layout.user_camera_message_fragment);
      sKeys.put("layout/user_center_activity_0", com.lanmenex.smartlife.user.R.layout.user_center_activity);
      sKeys.put("layout/user_header_layout_0", com.lanmenex.smartlife.user.R.layout.user_header_layout);
      sKeys.put("layout/user_message_center_activity_0", com.lanmenex.smartlife.user.R.layout.user_message_center_activity);
      sKeys.put("layout/user_message_center_settings_activity_0", com.lanmenex.smartlife.user.R.layout.user_message_center_settings_activity);
      sKeys.put("layout/user_mine_fragment_0", com.lanmenex.smartlife.user.R.layout.user_mine_fragment);
      sKeys.put("layout/user_modify_password_activity_0", com.lanmenex.smartlife.user.R.layout.user_modify_password_activity);
      sKeys.put("layout/user_other_message_fragment_0", com.lanmenex.smartlife.user.R.layout.user_other_message_fragment);
      sKeys.put("layout/user_qr_activity_0", com.lanmenex.smartlife.user.R.layout.user_qr_activity);
      sKeys.put("layout/user_settings_activity_0", com.lanmenex.smartlife.user.R.layout.user_settings_activity);
      sKeys.put("layout/user_third_part_voice_skill_activity_0", com.lanmenex.smartlife.user.R.layout.user_third_part_voice_skill_activity);
      sKeys.put("layout/user_alexa_auth_activity_0", com.lanmenex.smartlife.user.R.layout.user_alexa_auth_activity);
      sKeys.put("layout/user_auth_failed_activity_0", com.lanmenex.smartlife.user.R.layout.user_auth_failed_activity);
      sKeys.put("layout/user_google_flip_auth_activity_0", com.lanmenex.smartlife.user.R.layout.user_google_flip_auth_activity);
    }
  }
}
