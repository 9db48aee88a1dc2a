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
    routes.put("auth", ARouter$$Group$$auth.class);
    routes.put("hybrid", ARouter$$Group$$hybrid.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("family", ARouter$$Group$$family.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("room", ARouter$$Group$$room.class);
    routes.put("scene", ARouter$$Group$$scene.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("weather", ARouter$$Group$$weather.class);
  }
}
