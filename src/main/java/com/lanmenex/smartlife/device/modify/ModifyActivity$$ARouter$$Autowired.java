/*
 * When ARouter injects ModifyActivity, fills its @Autowired fields from the launching intent.
 */
package com.lanmenex.smartlife.device.modify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyActivity substitute = (ModifyActivity)target;
    // The extra names match the activity's @Autowired names, and an absent extra leaves its field
    // null.
    substitute.param = substitute.getIntent().getParcelableExtra("param");
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
