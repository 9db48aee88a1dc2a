/*
 * Copies the routed intent extras into a RegisterOrForgetActivity's @Autowired fields when ARouter
 * injects the activity.
 */
package com.lanmenex.smartlife.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterOrForgetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterOrForgetActivity substitute = (RegisterOrForgetActivity)target;
    // When an extra is missing, the int and boolean keep the field's current value as their
    // default, while the two strings become null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.phoneCode = substitute.getIntent().getStringExtra("phoneCode");
    substitute.deleteAccount = substitute.getIntent().getBooleanExtra("deleteAccount", substitute.deleteAccount);
  }
}
