/*
 * Sets the deviceId field of a GroupSettingActivity from the launch intent's "deviceId" extra,
 * which the caller must put under exactly that key.
 */
package com.lanmenex.smartlife.device.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSettingActivity substitute = (GroupSettingActivity)target;
    // No extras, or no such key, leaves deviceId as it was.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
  }
}
