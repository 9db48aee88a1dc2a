/*
 * Fills SceneTimerActivity's condition and position from the route's extras when inject is called
 * with that activity.
 */
package com.lanmenex.smartlife.smart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;

public class SceneTimerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SceneTimerActivity substitute = (SceneTimerActivity)target;
    // condition becomes null when no "condition" extra is sent, and the timer screen then builds a
    // new condition.
    substitute.condition = (WCloudSceneCondtion) substitute.getIntent().getSerializableExtra("condition");
    // position keeps its current value when the extra is missing.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
