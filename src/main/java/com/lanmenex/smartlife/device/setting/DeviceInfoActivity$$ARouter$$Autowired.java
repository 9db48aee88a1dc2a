/*
 * Copies the deviceId, roomId, ip and mac intent extras into the matching fields of a
 * DeviceInfoActivity when ARouter injects it.
 */
package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoActivity substitute = (DeviceInfoActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    // roomId keeps its current field value when the extra is missing, because that value is passed
    // as the default.
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.ip = substitute.getIntent().getStringExtra("ip");
    substitute.mac = substitute.getIntent().getStringExtra("mac");
  }
}
