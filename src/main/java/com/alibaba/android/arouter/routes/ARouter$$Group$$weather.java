/*
 * Registers the single "weather" route, which opens the weather detail activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.weather.WeatherDetialActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "weather" group: the weather detail, "lng"/"lat" DOUBLE (7), "city"/"district"
 * STRING (8).
 */
public class ARouter$$Group$$weather implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter uses these type codes to convert parameters that arrive as text in a URI, so a "lat"
    // of "31.2" becomes the double 31.2.
    atlas.put("/weather/detail", RouteMeta.build(RouteType.ACTIVITY, WeatherDetialActivity.class, "/weather/detail", "weather", new HashMap<String, Integer>() {{put("lng", 7); put("lat", 7); put("city", 8); put("district", 8); }}, -1, Integer.MIN_VALUE));
  }
}
