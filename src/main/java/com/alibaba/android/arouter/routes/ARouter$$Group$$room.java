/*
 * Fills the route table for the "room" group with two activity routes, each keyed by the path
 * callers build and naming the extras ARouter converts, with their type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.family.room.detail.RoomDetailActivity;
import com.lanmenex.smartlife.family.room.setting.RoomManagerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "room" group, the paths the home's rooms tab builds.
 */
public class ARouter$$Group$$room implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RoomDetailActivity takes "id" as an int (3) and "isMaster" as a boolean (0); -1 and
    // Integer.MIN_VALUE are the route's default priority and extras.
    atlas.put("/room/detail", RouteMeta.build(RouteType.ACTIVITY, RoomDetailActivity.class, "/room/detail", "room", new HashMap<String, Integer>() {{put("id", 3); put("isMaster", 0); }}, -1, Integer.MIN_VALUE));
    // RoomManagerActivity takes only "houseId", an int (3).
    atlas.put("/room/manager", RouteMeta.build(RouteType.ACTIVITY, RoomManagerActivity.class, "/room/manager", "room", new HashMap<String, Integer>() {{put("houseId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
