/*
 * Turns the common module's one data-binding layout into its binding class. getDataBinder maps the
 * framework layout id to a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * and builds the binding; getLayoutId goes the other way, from tag to layout id.
 * collectDependencies names the mappers of the libraries this module's bindings use.
 */
package com.lanmenex.smartlife.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.databinding.CommonWebviewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which means the
   * layout is not this module's.
   */
  private static final int LAYOUT_COMMONWEBVIEWACTIVITY = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanmenex.smartlife.common.R.layout.common_webview_activity, LAYOUT_COMMONWEBVIEWACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gives 0 and falls through to null, so the merged mapper can ask
    // the next mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONWEBVIEWACTIVITY: {
          // The tag must match exactly; a view inflated from another layout variant gets the
          // exception below rather than a wrong binding.
          if ("layout/common_webview_activity_0".equals(tag)) {
            return new CommonWebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_webview_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // After the tag check, the multi-view form returns null for every layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same "not mine" answer as a missing layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known here; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/common_webview_activity_0", com.lanmenex.smartlife.common.R.layout.common_webview_activity);
    }
  }
}
