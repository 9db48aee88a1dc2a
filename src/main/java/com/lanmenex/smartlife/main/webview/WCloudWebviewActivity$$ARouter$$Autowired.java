/*
 * Fills a WCloudWebviewActivity's title, url and bundle fields from the launch intent extras of
 * the same names. An absent extra leaves its field null.
 */
package com.lanmenex.smartlife.main.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WCloudWebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if target is not that activity.
    WCloudWebviewActivity substitute = (WCloudWebviewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.bundle = substitute.getIntent().getParcelableExtra("bundle");
  }
}
