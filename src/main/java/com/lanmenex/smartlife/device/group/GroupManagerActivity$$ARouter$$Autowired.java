/*
 * Fills deviceId and productKey of a GroupManagerActivity from the extras of its launch intent.
 * The fields are set directly, so they cannot be private.
 */
package com.lanmenex.smartlife.device.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupManagerActivity substitute = (GroupManagerActivity)target;
    // When the intent has no extras at all, both fields keep their current values. A missing or
    // null key has the same effect through getString's default.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    substitute.productKey = substitute.getIntent().getExtras() == null ? substitute.productKey : substitute.getIntent().getExtras().getString("productKey", substitute.productKey);
  }
}
