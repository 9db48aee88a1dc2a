/*
 * Fills the share detail activity's fields from its launching intent. The share list comes as a
 * JSON string extra parsed into a list of share beans, and the group flag and device id come as
 * plain extras.
 */
package com.lanmenex.smartlife.user.share;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.List;

public class UserShareDeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserShareDeviceDetailActivity substitute = (UserShareDeviceDetailActivity)target;
    // An object extra arrives as JSON, which only a registered SerializationService can read.
    if (null != serializationService) {
      // TypeWrapper carries the full generic type, a List of ShareDeviceBean, to the parser.
      substitute.sharedUserList = serializationService.parseObject(substitute.getIntent().getStringExtra("sharedUserList"), new TypeWrapper<List<WCloudUserShareAndAcceptPlus.ShareDeviceBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'sharedUserList' in class 'UserShareDeviceDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing extra keeps the field's current value, which is false for a fresh activity.
    substitute.isGroup = substitute.getIntent().getBooleanExtra("isGroup", substitute.isGroup);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
