/*
 * Fills ConfigurationActivity's fields from the Intent that started it, reading param and
 * bluetoothDevice as Parcelable extras under keys of the same names.
 */
package com.lanmenex.smartlife.device.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfigurationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ConfigurationActivity, or the cast throws ClassCastException.
    ConfigurationActivity substitute = (ConfigurationActivity)target;
    // A missing extra leaves the field null.
    substitute.param = substitute.getIntent().getParcelableExtra("param");
    substitute.bluetoothDevice = substitute.getIntent().getParcelableExtra("bluetoothDevice");
  }
}
