/*
 * Copies the deviceDetail and deviceId extras into CameraPlayBackActivity. initView then hands the
 * detail to the video view.
 */
package com.lanmenex.smartlife.device.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

public class CameraPlayBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraPlayBackActivity substitute = (CameraPlayBackActivity)target;
    // The extra must have been put as a DeviceDetail. Any other serializable type makes this cast
    // throw ClassCastException, and an absent extra gives null.
    substitute.deviceDetail = (DeviceDetail) substitute.getIntent().getSerializableExtra("deviceDetail");
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
