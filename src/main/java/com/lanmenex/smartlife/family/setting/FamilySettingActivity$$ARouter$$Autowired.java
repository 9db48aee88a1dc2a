/*
 * Fills FamilySettingActivity.id from the launching intent's "id" int extra, leaving the field as
 * it was when the extra is missing; the activity uses it as the house id.
 */
package com.lanmenex.smartlife.family.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilySettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilySettingActivity substitute = (FamilySettingActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
