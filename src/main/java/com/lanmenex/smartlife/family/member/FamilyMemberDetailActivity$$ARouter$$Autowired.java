/*
 * Copies the navigation extras "uId" and "houseId" into the member detail screen's fields when
 * inject is called with that screen.
 */
package com.lanmenex.smartlife.family.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyMemberDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyMemberDetailActivity substitute = (FamilyMemberDetailActivity)target;
    substitute.uId = substitute.getIntent().getStringExtra("uId");
    // A missing "houseId" extra keeps the field's current value, 0 unless set earlier; a missing
    // "uId" gives null.
    substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
  }
}
