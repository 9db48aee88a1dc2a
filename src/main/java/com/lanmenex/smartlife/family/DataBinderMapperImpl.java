/*
 * Maps the family module's layout resource ids to their binding classes. getDataBinder turns the
 * layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP. It checks that the root view's
 * tag is that layout's "layout/<name>_0" string and builds the matching binding. A layout from
 * another module gives null, leaving it to the mappers that collectDependencies returns.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString turns variable
 * ids into the names BR uses.
 */
package com.lanmenex.smartlife.family;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.family.databinding.FamilyInvitedMamberActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyListLayoutBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyMainFragmentBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyMainToolbarLayoutBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyManagerActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyRoomDetailActivityBindingImpl;
import com.lanmenex.smartlife.family.databinding.FamilyRoomManagerActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FAMILYINVITEDMAMBERACTIVITY = 1;

  private static final int LAYOUT_FAMILYLISTLAYOUT = 2;

  private static final int LAYOUT_FAMILYMAINFRAGMENT = 3;

  private static final int LAYOUT_FAMILYMAINITEMFRAGMENT = 4;

  private static final int LAYOUT_FAMILYMAINTOOLBARLAYOUT = 5;

  private static final int LAYOUT_FAMILYMANAGERACTIVITY = 6;

  private static final int LAYOUT_FAMILYROOMDETAILACTIVITY = 7;

  private static final int LAYOUT_FAMILYROOMMANAGERACTIVITY = 8;

  /**
   * Capacity eight, one entry per layout below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_invited_mamber_activity, LAYOUT_FAMILYINVITEDMAMBERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_list_layout, LAYOUT_FAMILYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_fragment, LAYOUT_FAMILYMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_item_fragment, LAYOUT_FAMILYMAINITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_main_toolbar_layout, LAYOUT_FAMILYMAINTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_manager_activity, LAYOUT_FAMILYMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_room_detail_activity, LAYOUT_FAMILYROOMDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_room_manager_activity, LAYOUT_FAMILYROOMMANAGERACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, family_main_fragment's resource id gives 3, and a layout of another module
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag the layout carries is what proves the view was inflated from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to a binding, so this fails at once instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // family_list_layout (code 2) has no case here, so for a single view it falls through to
      // null; only the array overload builds it.
      switch(localizedLayoutId) {
        case  LAYOUT_FAMILYINVITEDMAMBERACTIVITY: {
          // Only this exact tag is accepted; any other tag on a view of a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/family_invited_mamber_activity_0".equals(tag)) {
            return new FamilyInvitedMamberActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_invited_mamber_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMAINFRAGMENT: {
          if ("layout/family_main_fragment_0".equals(tag)) {
            return new FamilyMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMAINITEMFRAGMENT: {
          if ("layout/family_main_item_fragment_0".equals(tag)) {
            return new FamilyMainItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMAINTOOLBARLAYOUT: {
          if ("layout/family_main_toolbar_layout_0".equals(tag)) {
            return new FamilyMainToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_main_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMANAGERACTIVITY: {
          if ("layout/family_manager_activity_0".equals(tag)) {
            return new FamilyManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_manager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYROOMDETAILACTIVITY: {
          if ("layout/family_room_detail_activity_0".equals(tag)) {
            return new FamilyRoomDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_room_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYROOMMANAGERACTIVITY: {
          if ("layout/family_room_manager_activity_0".equals(tag)) {
            return new FamilyRoomManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_room_manager_activity is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller to try the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the others are passed on to the binding as they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only family_list_layout is built from several views; every other code falls through to
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_FAMILYLISTLAYOUT: {
          if ("layout/family_list_layout_0".equals(tag)) {
            return new FamilyListLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for family_list_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded, so a tag that is not in the map gives 0 and not a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so ids other than 0 and 1 give
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper and the common module's mapper, which cover layouts and variables
    // this module does not.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its static block runs only on the first lookup of a variable name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids must match the values in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string; it is built on first use
   * like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/family_invited_mamber_activity_0", com.lanmenex.smartlife.family.R.layout.family_invited_mamber_activity);
      sKeys.put("layout/family_list_layout_0", com.lanmenex.smartlife.family.R.layout.family_list_layout);
      sKeys.put("layout/family_main_fragment_0", com.lanmenex.smartlife.family.R.layout.family_main_fragment);
      sKeys.put("layout/family_main_item_fragment_0", com.lanmenex.smartlife.family.R.layout.family_main_item_fragment);
      sKeys.put("layout/family_main_toolbar_layout_0", com.lanmenex.smartlife.family.R.layout.family_main_toolbar_layout);
      sKeys.put("layout/family_manager_activity_0", com.lanmenex.smartlife.family.R.layout.family_manager_activity);
      sKeys.put("layout/family_room_detail_activity_0", com.lanmenex.smartlife.family.R.layout.family_room_detail_activity);
      sKeys.put("layout/family_room_manager_activity_0", com.lanmenex.smartlife.family.R.layout.family_room_manager_activity);
    }
  }
}
