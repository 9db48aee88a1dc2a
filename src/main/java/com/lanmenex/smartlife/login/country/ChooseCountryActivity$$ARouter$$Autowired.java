/*
 * Sets ChooseCountryActivity.phoneCode from the launching intent's "phoneCode" string extra; there
 * is no fallback value, so a missing extra leaves the field null.
 */
package com.lanmenex.smartlife.login.country;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseCountryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCountryActivity substitute = (ChooseCountryActivity)target;
    substitute.phoneCode = substitute.getIntent().getStringExtra("phoneCode");
  }
}
