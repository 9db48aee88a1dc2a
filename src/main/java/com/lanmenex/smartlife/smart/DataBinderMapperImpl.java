/*
 * Data binding mapper for the smart module. It turns an Android layout resource id into a local
 * number from 1 to 5, checks the view's tag against that layout's tag, and builds the matching
 * binding class. getLayoutId maps a tag back to a resource id. collectDependencies adds the base
 * adapters and common module mappers so their bindings resolve too.
 */
package com.lanmenex.smartlife.smart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.smart.databinding.SmartAutoDetailActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartDeviceFeaturesActivityBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentAutoBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentFragmentBindingImpl;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentManualBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not this module's.
   */
  private static final int LAYOUT_SMARTAUTODETAILACTIVITY = 1;

  private static final int LAYOUT_SMARTDEVICEFEATURESACTIVITY = 2;

  private static final int LAYOUT_SMARTINTELLIGENTAUTO = 3;

  private static final int LAYOUT_SMARTINTELLIGENTFRAGMENT = 4;

  private static final int LAYOUT_SMARTINTELLIGENTMANUAL = 5;

  /**
   * Maps this module's R.layout ids to the local numbers above; filled once in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_auto_detail_activity, LAYOUT_SMARTAUTODETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_device_features_activity, LAYOUT_SMARTDEVICEFEATURESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_auto, LAYOUT_SMARTINTELLIGENTAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_fragment, LAYOUT_SMARTINTELLIGENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_intelligent_manual, LAYOUT_SMARTINTELLIGENTMANUAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.smart_intelligent_auto gives 3, while another module's layout gives 0
    // and ends at null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout this module owns must carry a tag; a missing tag throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SMARTAUTODETAILACTIVITY: {
          // Each case accepts only its one tag string; a different tag throws
          // IllegalArgumentException naming the tag received.
          if ("layout/smart_auto_detail_activity_0".equals(tag)) {
            return new SmartAutoDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_auto_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTDEVICEFEATURESACTIVITY: {
          if ("layout/smart_device_features_activity_0".equals(tag)) {
            return new SmartDeviceFeaturesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_device_features_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTAUTO: {
          if ("layout/smart_intelligent_auto_0".equals(tag)) {
            return new SmartIntelligentAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTFRAGMENT: {
          if ("layout/smart_intelligent_fragment_0".equals(tag)) {
            return new SmartIntelligentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINTELLIGENTMANUAL: {
          if ("layout/smart_intelligent_manual_0".equals(tag)) {
            return new SmartIntelligentManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_intelligent_manual is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload serves layouts whose root holds several views. None of this module's layouts
    // are listed here, so the switch has no cases and known layouts end at null after the tag
    // check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be present.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags, including other modules' tags, give 0; layout/smart_intelligent_manual_0 gives
    // R.layout.smart_intelligent_manual.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, _all, is known; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The androidx base adapters mapper and the common module's mapper, so their layouts and
    // variables resolve alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by each layout's tag string, holding the same five layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP in the opposite direction.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/smart_auto_detail_activity_0", com.lanmenex.smartlife.smart.R.layout.smart_auto_detail_activity);
      sKeys.put("layout/smart_device_features_activity_0", com.lanmenex.smartlife.smart.R.layout.smart_device_features_activity);
      sKeys.put("layout/smart_intelligent_auto_0", com.lanmenex.smartlife.smart.R.layout.smart_intelligent_auto);
      sKeys.put("layout/smart_intelligent_fragment_0", com.lanmenex.smartlife.smart.R.layout.smart_intelligent_fragment);
      sKeys.put("layout/smart_intelligent_manual_0", com.lanmenex.smartlife.smart.R.layout.smart_intelligent_manual);
    }
  }
}
