/*
 * Fills FamilySwitchActivity.id from the launching intent's "id" int extra; without that extra the
 * field keeps its current value, which is 0 on a new activity.
 */
package com.lanmenex.smartlife.family.sw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilySwitchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilySwitchActivity substitute = (FamilySwitchActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
