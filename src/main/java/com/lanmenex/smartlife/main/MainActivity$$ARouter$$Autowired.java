/*
 * Fills MainActivity's route parameters from its launching Intent when ARouter injects the
 * activity.
 */
package com.lanmenex.smartlife.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // Passing the current field value as the default keeps it when the extra is absent; the string
    // extras below become null instead.
    substitute.isSysNoticeOpen = substitute.getIntent().getBooleanExtra("isSysNoticeOpen", substitute.isSysNoticeOpen);
    substitute.fromType = substitute.getIntent().getStringExtra("fromType");
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
