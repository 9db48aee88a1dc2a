/*
 * Copies a ReactNativeActivity's launch extras moduleName, jsBundleFile, jsProperties and useDebug
 * into its fields of the same names. ARouter runs it when the activity calls inject, before any of
 * them are read.
 */
package com.lanmenex.smartlife.rn.react;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReactNativeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReactNativeActivity substitute = (ReactNativeActivity)target;
    substitute.moduleName = substitute.getIntent().getStringExtra("moduleName");
    substitute.jsBundleFile = substitute.getIntent().getStringExtra("jsBundleFile");
    substitute.jsProperties = substitute.getIntent().getParcelableExtra("jsProperties");
    // A missing useDebug extra keeps the field's current value, false by default.
    substitute.useDebug = substitute.getIntent().getBooleanExtra("useDebug", substitute.useDebug);
  }
}
