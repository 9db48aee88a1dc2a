/*
 * Adds the 7 routes of the login group to the router table: four activities and three fragments.
 * Each RouteMeta repeats its path and the group name login, plus a map from extra names to integer
 * codes, or null when the destination declares none. loadInto only writes to the supplied map, so
 * any put here replaces an existing entry under the same path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.login.RegisterOrForgetActivity;
import com.lanmenex.smartlife.login.country.ChooseCountryActivity;
import com.lanmenex.smartlife.login.fragment.PasswordFragment;
import com.lanmenex.smartlife.login.fragment.RegisterOrForgetFragment;
import com.lanmenex.smartlife.login.fragment.VerCodeFragment;
import com.lanmenex.smartlife.login.server.ChooseServerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every path here begins with /login/, which keeps these keys apart from the other groups' entries
 * in the shared table.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // phoneCode carries code 8 both here and on the register-or-forget route.
    atlas.put("/login/country", RouteMeta.build(RouteType.ACTIVITY, ChooseCountryActivity.class, "/login/country", "login", new HashMap<String, Integer>() {{put("phoneCode", 8); }}, -1, Integer.MIN_VALUE));
    // Two extras, reLogin and toMain, both with code 0.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", new HashMap<String, Integer>() {{put("reLogin", 0); put("toMain", 0); }}, -1, Integer.MIN_VALUE));
    // The password, register and verification-code fragment routes declare no extras.
    atlas.put("/login/password_fragment", RouteMeta.build(RouteType.FRAGMENT, PasswordFragment.class, "/login/password_fragment", "login", null, -1, Integer.MIN_VALUE));
    // Declares four extras with three codes: phoneCode and userName 8, type 3, deleteAccount 0.
    atlas.put("/login/register_forget", RouteMeta.build(RouteType.ACTIVITY, RegisterOrForgetActivity.class, "/login/register_forget", "login", new HashMap<String, Integer>() {{put("phoneCode", 8); put("type", 3); put("userName", 8); put("deleteAccount", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/register_fragment", RouteMeta.build(RouteType.FRAGMENT, RegisterOrForgetFragment.class, "/login/register_fragment", "login", null, -1, Integer.MIN_VALUE));
    // The server chooser declares no extras.
    atlas.put("/login/server", RouteMeta.build(RouteType.ACTIVITY, ChooseServerActivity.class, "/login/server", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ver_code_fragment", RouteMeta.build(RouteType.FRAGMENT, VerCodeFragment.class, "/login/ver_code_fragment", "login", null, -1, Integer.MIN_VALUE));
  }
}
