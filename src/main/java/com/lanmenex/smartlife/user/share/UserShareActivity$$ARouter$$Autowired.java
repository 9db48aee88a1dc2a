/*
 * Copies the nickName string extra of the launching intent into the share list activity's field.
 * With no such extra, the field stays null.
 */
package com.lanmenex.smartlife.user.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserShareActivity substitute = (UserShareActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
