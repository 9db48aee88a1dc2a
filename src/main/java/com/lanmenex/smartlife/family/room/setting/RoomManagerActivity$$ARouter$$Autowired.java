/*
 * Fills RoomManagerActivity.houseId from the launching intent's "houseId" int extra; when the
 * extra is absent, the field keeps its current value.
 */
package com.lanmenex.smartlife.family.room.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RoomManagerActivity, or the cast throws.
    RoomManagerActivity substitute = (RoomManagerActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
  }
}
