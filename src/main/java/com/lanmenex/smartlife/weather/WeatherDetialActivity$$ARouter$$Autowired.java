/*
 * Copies the starting intent's extras lng, lat, city and district into a WeatherDetialActivity's
 * fields.
 */
package com.lanmenex.smartlife.weather;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeatherDetialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeatherDetialActivity substitute = (WeatherDetialActivity)target;
    // The current field value is the default, so a missing coordinate keeps 0.0 from the field's
    // declaration; a missing city or district string becomes null.
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.city = substitute.getIntent().getStringExtra("city");
    substitute.district = substitute.getIntent().getStringExtra("district");
  }
}
