/*
 * Registers the four routes of the auth group, all activities, into the router table it is given.
 * Each entry maps a path to a RouteMeta holding the route kind, the destination class, the same
 * path, the group name, and a map from extra names to integer codes. loadInto only writes to that
 * map and keeps no state, so calling it again just puts identical entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAccountLinkActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAuthActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaLoginActivity;
import com.lanmenex.smartlife.user.voiceskill.google.GoogleAuthActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$auth implements IRouteGroup {
  /**
   * Fills the supplied table and reads nothing else; each put replaces any earlier value under the
   * same path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, and the group argument repeats the path's
    // first segment, so metadata found by path agrees with its key.
    atlas.put("/auth/alexa", RouteMeta.build(RouteType.ACTIVITY, AlexaAuthActivity.class, "/auth/alexa", "auth", new HashMap<String, Integer>() {{put("configInfo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/alexa_account_link", RouteMeta.build(RouteType.ACTIVITY, AlexaAccountLinkActivity.class, "/auth/alexa_account_link", "auth", new HashMap<String, Integer>() {{put("code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/alexa_account_login", RouteMeta.build(RouteType.ACTIVITY, AlexaLoginActivity.class, "/auth/alexa_account_login", "auth", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // The Google route declares the same single extra, configInfo with code 10, as the Alexa route
    // above.
    atlas.put("/auth/google", RouteMeta.build(RouteType.ACTIVITY, GoogleAuthActivity.class, "/auth/google", "auth", new HashMap<String, Integer>() {{put("configInfo", 10); }}, -1, Integer.MIN_VALUE));
  }
}
