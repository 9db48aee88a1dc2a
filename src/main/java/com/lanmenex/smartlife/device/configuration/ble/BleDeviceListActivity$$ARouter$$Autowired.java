/*
 * Fills a BleDeviceListActivity's own param from the launching Intent's "param" extra, which
 * SetWifiActivity passes along with icon and productKey.
 */
package com.lanmenex.smartlife.device.configuration.ble;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BleDeviceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BleDeviceListActivity, or the cast throws ClassCastException.
    BleDeviceListActivity substitute = (BleDeviceListActivity)target;
    // icon and productKey are fields of BleDeviceActivity, injected by its own injector.
    substitute.param = substitute.getIntent().getParcelableExtra("param");
  }
}
