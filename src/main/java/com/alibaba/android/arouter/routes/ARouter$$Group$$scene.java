/*
 * Registers the routes of the scene group: loadInto adds one RouteMeta per path to a map the
 * caller passes in. Each entry pairs the path string with the activity or fragment class it opens.
 * For some routes it also carries a table from parameter name to integer code. The caller must
 * pass a non-null map, and entries are only added, never removed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.smart.SceneAutoEditActivity;
import com.lanmenex.smartlife.smart.SceneConditionSettingActivity;
import com.lanmenex.smartlife.smart.SceneDeviceFeaturesActivity;
import com.lanmenex.smartlife.smart.SceneManualEditActivity;
import com.lanmenex.smartlife.smart.SceneRecommendPageActivity;
import com.lanmenex.smartlife.smart.SceneTaskSettingActivity;
import com.lanmenex.smartlife.smart.SceneTimerActivity;
import com.lanmenex.smartlife.smart.fragment.IntelligentFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Each key put here begins with /scene/, and the group argument passed to build is scene on every
 * entry, which keeps the group and the path prefix in step.
 */
public class ARouter$$Group$$scene implements IRouteGroup {
  /**
   * Load route meta.
   *
   * @param atlas metas
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scene/auto_detail", RouteMeta.build(RouteType.ACTIVITY, SceneAutoEditActivity.class, "/scene/auto_detail", "scene", null, -1, -2147483648));
    // This is the only FRAGMENT route in this group; every other entry here is an ACTIVITY route.
    atlas.put("/scene/main_fragment", RouteMeta.build(RouteType.FRAGMENT, IntelligentFragment.class, "/scene/main_fragment", "scene", null, -1, -2147483648));
    atlas.put("/scene/manual_detail", RouteMeta.build(RouteType.ACTIVITY, SceneManualEditActivity.class, "/scene/manual_detail", "scene", null, -1, -2147483648));
    atlas.put("/scene/scene_condition", RouteMeta.build(RouteType.ACTIVITY, SceneConditionSettingActivity.class, "/scene/scene_condition", "scene", null, -1, -2147483648));
    atlas.put("/scene/scene_feature", RouteMeta.build(RouteType.ACTIVITY, SceneDeviceFeaturesActivity.class, "/scene/scene_feature", "scene", null, -1, -2147483648));
    // The double-brace HashMap is an anonymous subclass whose initializer fills in four parameter
    // names; routes without parameters pass null instead of an empty map.
    atlas.put("/scene/scene_recommend", RouteMeta.build(RouteType.ACTIVITY, SceneRecommendPageActivity.class, "/scene/scene_recommend", "scene", new HashMap<String, Integer>() {{put("sceneName", 8); put("sceneId", 8); put("recommendType", 3); put("guide", 8); }}, -1, -2147483648));
    atlas.put("/scene/scene_task", RouteMeta.build(RouteType.ACTIVITY, SceneTaskSettingActivity.class, "/scene/scene_task", "scene", null, -1, -2147483648));
    atlas.put("/scene/scene_timer", RouteMeta.build(RouteType.ACTIVITY, SceneTimerActivity.class, "/scene/scene_timer", "scene", new HashMap<String, Integer>() {{put("condition", 9); put("position", 3); }}, -1, -2147483648));
  }
}
