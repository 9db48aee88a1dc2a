/*
 * Fills UserCameraWarnPlayActivity's videoUrl and deviceId from the string extras of the same
 * names in the launching intent when ARouter injects the activity.
 */
package com.lanmenex.smartlife.user.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCameraWarnPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserCameraWarnPlayActivity substitute = (UserCameraWarnPlayActivity)target;
    // Each field is null when its extra is absent from the intent, and play then passes that null
    // on.
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
