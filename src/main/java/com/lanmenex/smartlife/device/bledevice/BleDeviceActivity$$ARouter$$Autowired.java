/*
 * Copies the launching intent's string extras "icon" and "productKey" into the BleDeviceActivity
 * fields of the same names when inject is called with that activity. A missing extra leaves the
 * field null.
 */
package com.lanmenex.smartlife.device.bledevice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BleDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BleDeviceActivity, or the cast throws ClassCastException.
    BleDeviceActivity substitute = (BleDeviceActivity)target;
    substitute.icon = substitute.getIntent().getStringExtra("icon");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
  }
}
