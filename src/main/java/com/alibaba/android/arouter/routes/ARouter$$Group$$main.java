/*
 * Registers the 5 routes of the main group into the router table: four activities and one
 * provider, JsonServiceImpl, at /main/json. Each entry repeats its path and the group name main
 * inside its RouteMeta, with an extras map or null. loadInto only writes to the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.common.service.JsonServiceImpl;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.main.SingleLoginDialogActivity;
import com.lanmenex.smartlife.main.SplashActivity;
import com.lanmenex.smartlife.main.webview.WCloudWebviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // bundle uses code 10, while title and url use 8.
    atlas.put("/main/h5", RouteMeta.build(RouteType.ACTIVITY, WCloudWebviewActivity.class, "/main/h5", "main", new HashMap<String, Integer>() {{put("title", 8); put("bundle", 10); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only route here with RouteType.PROVIDER, and it declares no extras.
    atlas.put("/main/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/main/json", "main", null, -1, Integer.MIN_VALUE));
    // Entries are not in path order, which is harmless because the table is keyed by path.
    atlas.put("/main/index", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/index", "main", new HashMap<String, Integer>() {{put("isSysNoticeOpen", 0); put("fromType", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/single_login_dialog", RouteMeta.build(RouteType.ACTIVITY, SingleLoginDialogActivity.class, "/main/single_login_dialog", "main", null, -1, Integer.MIN_VALUE));
    // The splash and single-login dialog routes both declare no extras.
    atlas.put("/main/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splash", "main", null, -1, Integer.MIN_VALUE));
  }
}
