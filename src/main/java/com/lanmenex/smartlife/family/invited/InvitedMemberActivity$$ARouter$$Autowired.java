/*
 * Copies the "houseId" int extra from the launching intent into the InvitedMemberActivity passed
 * in.
 */
package com.lanmenex.smartlife.family.invited;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvitedMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitedMemberActivity substitute = (InvitedMemberActivity)target;
    // Passing the field as the default keeps its preset value when the extra is absent.
    substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
  }
}
