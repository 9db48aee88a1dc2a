/*
 * Copies isGroup and deviceId from the launching intent into DeviceShareCodeActivity, which uses
 * them to fetch either a group's or a device's share code.
 */
package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceShareCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceShareCodeActivity substitute = (DeviceShareCodeActivity)target;
    // An intent without an isGroup extra keeps the field's false default.
    substitute.isGroup = substitute.getIntent().getBooleanExtra("isGroup", substitute.isGroup);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
