/*
 * Copies the launching intent's accountName and nickName string extras into the QR code activity's
 * fields. An absent extra leaves its field null, and the keys must match the ones the caller puts.
 */
package com.lanmenex.smartlife.user.qrcode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserQrCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserQrCodeActivity substitute = (UserQrCodeActivity)target;
    substitute.accountName = substitute.getIntent().getStringExtra("accountName");
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
