/*
 * Copies the launching intent's url extra into the Alexa login activity. When the intent has no
 * extras or no url key, the field keeps its own value.
 */
package com.lanmenex.smartlife.user.voiceskill.alexa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlexaLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlexaLoginActivity substitute = (AlexaLoginActivity)target;
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
  }
}
