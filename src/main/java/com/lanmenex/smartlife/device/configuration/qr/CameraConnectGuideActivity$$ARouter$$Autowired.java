/*
 * Fills a CameraConnectGuideActivity's param from the "param" Parcelable extra of the Intent that
 * started it.
 */
package com.lanmenex.smartlife.device.configuration.qr;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraConnectGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CameraConnectGuideActivity for this cast to succeed.
    CameraConnectGuideActivity substitute = (CameraConnectGuideActivity)target;
    // Without the extra, param stays null.
    substitute.param = substitute.getIntent().getParcelableExtra("param");
  }
}
