/*
 * Fills a SetWifiActivity's param from the "param" Parcelable extra of its launching Intent, the
 * same key that GuideActivity's Next button passes.
 */
package com.lanmenex.smartlife.device.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetWifiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SetWifiActivity for this cast to succeed.
    SetWifiActivity substitute = (SetWifiActivity)target;
    // With no such extra, param stays null.
    substitute.param = substitute.getIntent().getParcelableExtra("param");
  }
}
