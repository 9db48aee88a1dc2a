package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.rn.react.ReactNativeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "hybrid" group: the device panel (React Native). "moduleName" and
 * "jsBundleFile" are STRING (8), "jsProperties" a Bundle as PARCELABLE (10), "useDebug" BOOLEAN (0).
 */
public class ARouter$$Group$$hybrid implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hybrid/rn", RouteMeta.build(RouteType.ACTIVITY, ReactNativeActivity.class, "/hybrid/rn", "hybrid", new HashMap<String, Integer>() {{put("moduleName", 8); put("jsProperties", 10); put("jsBundleFile", 8); put("useDebug", 0); }}, -1, Integer.MIN_VALUE));
  }
}
