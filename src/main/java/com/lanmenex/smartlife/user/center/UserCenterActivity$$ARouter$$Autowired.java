/*
 * Fills UserCenterActivity's nickName field from the "nickName" string extra of the intent that
 * started it, when ARouter injects into that activity.
 */
package com.lanmenex.smartlife.user.center;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a UserCenterActivity, otherwise the cast throws ClassCastException. If the
    // extra is absent, nickName is set to null.
    UserCenterActivity substitute = (UserCenterActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
