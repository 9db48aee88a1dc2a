/*
 * Copies the route's extras into SceneRecommendPageActivity's @Autowired fields when inject is
 * called with that activity. Each string keeps its current value when the intent has no extras or
 * lacks that key.
 */
package com.lanmenex.smartlife.smart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SceneRecommendPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SceneRecommendPageActivity substitute = (SceneRecommendPageActivity)target;
    substitute.sceneName = substitute.getIntent().getExtras() == null ? substitute.sceneName : substitute.getIntent().getExtras().getString("sceneName", substitute.sceneName);
    substitute.sceneId = substitute.getIntent().getExtras() == null ? substitute.sceneId : substitute.getIntent().getExtras().getString("sceneId", substitute.sceneId);
    substitute.guide = substitute.getIntent().getExtras() == null ? substitute.guide : substitute.getIntent().getExtras().getString("guide", substitute.guide);
    // getIntExtra returns the fallback by itself when the intent has no extras, so recommendType
    // keeps its current value without a separate null check.
    substitute.recommendType = substitute.getIntent().getIntExtra("recommendType", substitute.recommendType);
  }
}
