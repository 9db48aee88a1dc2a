/*
 * Copies the extras of the intent that started a GroupActivity into its fields modify, deviceId,
 * productKey and isMaster. Each field keeps its current value when its key is absent. The fields
 * are written directly, so they cannot be private.
 */
package com.lanmenex.smartlife.device.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupActivity substitute = (GroupActivity)target;
    // getBooleanExtra falls back to the field's own value, so a launch without "modify" leaves the
    // field as it was initialised.
    substitute.modify = substitute.getIntent().getBooleanExtra("modify", substitute.modify);
    // String keys are read from the extras Bundle, which is checked for null first. getString with
    // a default also returns that default when the key maps to null.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    substitute.productKey = substitute.getIntent().getExtras() == null ? substitute.productKey : substitute.getIntent().getExtras().getString("productKey", substitute.productKey);
    substitute.isMaster = substitute.getIntent().getBooleanExtra("isMaster", substitute.isMaster);
  }
}
