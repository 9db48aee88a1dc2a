/*
 * Copies the two card sizes, the card flag and the device id from the launching intent into
 * DeviceCameraCardStorageActivity's @Autowired fields.
 */
package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceCameraCardStorageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceCameraCardStorageActivity substitute = (DeviceCameraCardStorageActivity)target;
    substitute.totalSize = substitute.getIntent().getStringExtra("totalSize");
    substitute.usedSize = substitute.getIntent().getStringExtra("usedSize");
    // The field's own value is the default, so a missing haveCard extra keeps it false and the
    // screen shows no card.
    substitute.haveCard = substitute.getIntent().getBooleanExtra("haveCard", substitute.haveCard);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
