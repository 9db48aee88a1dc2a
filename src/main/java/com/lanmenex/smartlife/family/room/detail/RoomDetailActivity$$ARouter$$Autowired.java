/*
 * Copies the "id" and "isMaster" extras into the room detail screen's fields when inject is called
 * with that screen.
 */
package com.lanmenex.smartlife.family.room.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomDetailActivity substitute = (RoomDetailActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    // Missing extras keep the fields' current values: 0 for id and false for isMaster unless set
    // earlier.
    substitute.isMaster = substitute.getIntent().getBooleanExtra("isMaster", substitute.isMaster);
  }
}
