/*
 * Copies the launching intent's code extra into the Alexa account link activity. With no extras
 * bundle, or with no code key, the field keeps the value it already had.
 */
package com.lanmenex.smartlife.user.voiceskill.alexa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlexaAccountLinkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlexaAccountLinkActivity substitute = (AlexaAccountLinkActivity)target;
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("code", substitute.code);
  }
}
