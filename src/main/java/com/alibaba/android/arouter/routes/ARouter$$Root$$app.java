package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Names the route groups; ARouter loads a group's table the first time one of its paths is asked.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    // ARouter$$Group$$user names the message centre and voice-skill screens, which don't build yet
    routes.put("user", ARouter$$Group$$userBuilt.class);
  }
}
