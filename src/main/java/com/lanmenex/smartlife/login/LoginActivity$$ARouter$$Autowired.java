/*
 * Copies the "reLogin" and "toMain" boolean extras of the launching intent into LoginActivity's
 * fields of the same names; an absent extra leaves its field as it was, which is false on a new
 * activity.
 */
package com.lanmenex.smartlife.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.reLogin = substitute.getIntent().getBooleanExtra("reLogin", substitute.reLogin);
    substitute.toMain = substitute.getIntent().getBooleanExtra("toMain", substitute.toMain);
  }
}
