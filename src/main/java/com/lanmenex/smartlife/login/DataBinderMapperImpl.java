/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a local index from 1 to 9 by INTERNAL_LAYOUT_ID_LOOKUP. The view's tag, of the form
 * "layout/<name>_0", is then checked before the matching BindingImpl is built. getLayoutId goes
 * the other way, from tag to resource id, and convertBrIdToString names the two binding variables.
 * collectDependencies returns the mappers of the other modules whose layouts this mapper does not
 * cover.
 */
package com.lanmenex.smartlife.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.login.databinding.LoginAccountInputLayoutBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginActivityBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginChooseServerActivityBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginListActivityBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginPasswordFragmentBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginRegisterActivityBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginRegisterFragmentBindingImpl;
import com.lanmenex.smartlife.login.databinding.LoginVerCodeFragmentBindingImpl;
import com.lanmenex.smartlife.login.databinding.RegisterAccountInputLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and the later
   * > 0 check treats 0 as "not this module's layout".
   */
  private static final int LAYOUT_LOGINACCOUNTINPUTLAYOUT = 1;

  private static final int LAYOUT_LOGINACTIVITY = 2;

  private static final int LAYOUT_LOGINCHOOSESERVERACTIVITY = 3;

  private static final int LAYOUT_LOGINLISTACTIVITY = 4;

  private static final int LAYOUT_LOGINPASSWORDFRAGMENT = 5;

  private static final int LAYOUT_LOGINREGISTERACTIVITY = 6;

  private static final int LAYOUT_LOGINREGISTERFRAGMENT = 7;

  private static final int LAYOUT_LOGINVERCODEFRAGMENT = 8;

  private static final int LAYOUT_REGISTERACCOUNTINPUTLAYOUT = 9;

  /**
   * Sized for nine entries, one per layout constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_account_input_layout, LAYOUT_LOGINACCOUNTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_choose_server_activity, LAYOUT_LOGINCHOOSESERVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_list_activity, LAYOUT_LOGINLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_password_fragment, LAYOUT_LOGINPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_register_activity, LAYOUT_LOGINREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_register_fragment, LAYOUT_LOGINREGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_ver_code_fragment, LAYOUT_LOGINVERCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_account_input_layout, LAYOUT_REGISTERACCOUNTINPUTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.login_activity gives 2 and leads to LoginActivityBindingImpl; any id
    // not in the table gives 0, which skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A recognized layout must carry a tag. A null tag throws a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACCOUNTINPUTLAYOUT: {
          // Only the "_0" tag matches each layout; any other tag value throws
          // IllegalArgumentException with the received tag in the message. The cases below follow
          // the same pattern.
          if("layout/login_account_input_layout_0".equals(tag)) {
            return new LoginAccountInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_account_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINCHOOSESERVERACTIVITY: {
          if("layout/login_choose_server_activity_0".equals(tag)) {
            return new LoginChooseServerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_choose_server_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLISTACTIVITY: {
          if("layout/login_list_activity_0".equals(tag)) {
            return new LoginListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPASSWORDFRAGMENT: {
          if("layout/login_password_fragment_0".equals(tag)) {
            return new LoginPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERACTIVITY: {
          if("layout/login_register_activity_0".equals(tag)) {
            return new LoginRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERFRAGMENT: {
          if("layout/login_register_fragment_0".equals(tag)) {
            return new LoginRegisterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINVERCODEFRAGMENT: {
          if("layout/login_ver_code_fragment_0".equals(tag)) {
            return new LoginVerCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ver_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERACCOUNTINPUTLAYOUT: {
          if("layout/register_account_input_layout_0".equals(tag)) {
            return new RegisterAccountInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_account_input_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // In this multi-view variant, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only from the first view. The switch below has no cases, so after the tag
      // check every layout still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/login_activity_0" maps to R.layout.login_activity. A missing tag gives
    // null, which is turned into 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 are not in the table and give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.device.client.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names: 0 is "_all" and 1 is "userName".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "userName");
    }
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. As a nested class it is
   * initialized on first use, so the map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/login_account_input_layout_0", com.lanmenex.smartlife.login.R.layout.login_account_input_layout);
      sKeys.put("layout/login_activity_0", com.lanmenex.smartlife.login.R.layout.login_activity);
      sKeys.put("layout/login_choose_server_activity_0", com.lanmenex.smartlife.login.R.layout.login_choose_server_activity);
      sKeys.put("layout/login_list_activity_0", com.lanmenex.smartlife.login.R.layout.login_list_activity);
      sKeys.put("layout/login_password_fragment_0", com.lanmenex.smartlife.login.R.layout.login_password_fragment);
      sKeys.put("layout/login_register_activity_0", com.lanmenex.smartlife.login.R.layout.login_register_activity);
      sKeys.put("layout/login_register_fragment_0", com.lanmenex.smartlife.login.R.layout.login_register_fragment);
      sKeys.put("layout/login_ver_code_fragment_0", com.lanmenex.smartlife.login.R.layout.login_ver_code_fragment);
      sKeys.put("layout/register_account_input_layout_0", com.lanmenex.smartlife.login.R.layout.register_account_input_layout);
    }
  }
}
