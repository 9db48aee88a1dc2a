/*
 * Copies the deviceId extra into TimerListActivity. Its title-bar Add button passes this id on to
 * the timer screen, so a missing extra sends null onward.
 */
package com.lanmenex.smartlife.device.timer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TimerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimerListActivity substitute = (TimerListActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
