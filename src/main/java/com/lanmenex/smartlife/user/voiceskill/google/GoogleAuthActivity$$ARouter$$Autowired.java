/*
 * Copies the Parcelable extra "configInfo" of the starting intent into the target
 * GoogleAuthActivity's configInfo field; an absent extra leaves it null, and a target of another
 * type fails the cast.
 */
package com.lanmenex.smartlife.user.voiceskill.google;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoogleAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoogleAuthActivity substitute = (GoogleAuthActivity)target;
    substitute.configInfo = substitute.getIntent().getParcelableExtra("configInfo");
  }
}
