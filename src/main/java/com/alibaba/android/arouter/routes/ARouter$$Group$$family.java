/*
 * Adds the 9 routes of the family group, six activities and three fragments, to the router table
 * it receives. Each entry is keyed by its path and repeats that path and the group name family
 * inside its RouteMeta. An extras map names what a destination accepts with an integer code per
 * name; null marks a destination with none. loadInto only writes to the supplied map and holds no
 * state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.family.invited.InvitedMemberActivity;
import com.lanmenex.smartlife.family.main.FamilyMainFragment;
import com.lanmenex.smartlife.family.main.fragment.FamilyDevicesFragment;
import com.lanmenex.smartlife.family.main.fragment.FamilyRoomsFragment;
import com.lanmenex.smartlife.family.manager.FamilyManagerActivity;
import com.lanmenex.smartlife.family.member.FamilyMemberDetailActivity;
import com.lanmenex.smartlife.family.news.FamilyNewActivity;
import com.lanmenex.smartlife.family.setting.FamilySettingActivity;
import com.lanmenex.smartlife.family.sw.FamilySwitchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The group string family, passed by every entry, matches the class name suffix and the first path
 * segment.
 */
public class ARouter$$Group$$family implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The create route declares no extras.
    atlas.put("/family/create", RouteMeta.build(RouteType.ACTIVITY, FamilyNewActivity.class, "/family/create", "family", null, -1, Integer.MIN_VALUE));
    // houseId uses code 3 here and again on the member detail route.
    atlas.put("/family/invited_member", RouteMeta.build(RouteType.ACTIVITY, InvitedMemberActivity.class, "/family/invited_member", "family", new HashMap<String, Integer>() {{put("houseId", 3); }}, -1, Integer.MIN_VALUE));
    // The three fragment routes under /family/main all declare no extras.
    atlas.put("/family/main", RouteMeta.build(RouteType.FRAGMENT, FamilyMainFragment.class, "/family/main", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/main_devices", RouteMeta.build(RouteType.FRAGMENT, FamilyDevicesFragment.class, "/family/main_devices", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/main_rooms", RouteMeta.build(RouteType.FRAGMENT, FamilyRoomsFragment.class, "/family/main_rooms", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/manager", RouteMeta.build(RouteType.ACTIVITY, FamilyManagerActivity.class, "/family/manager", "family", null, -1, Integer.MIN_VALUE));
    // uId has code 8 and houseId code 3. Both go into a new anonymous HashMap each time loadInto
    // runs.
    atlas.put("/family/member_detail", RouteMeta.build(RouteType.ACTIVITY, FamilyMemberDetailActivity.class, "/family/member_detail", "family", new HashMap<String, Integer>() {{put("uId", 8); put("houseId", 3); }}, -1, Integer.MIN_VALUE));
    // The setting and switch routes lead to different activities but declare an identical extra
    // set: a single id with code 3.
    atlas.put("/family/setting", RouteMeta.build(RouteType.ACTIVITY, FamilySettingActivity.class, "/family/setting", "family", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/family/switch", RouteMeta.build(RouteType.ACTIVITY, FamilySwitchActivity.class, "/family/switch", "family", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
  }
}
