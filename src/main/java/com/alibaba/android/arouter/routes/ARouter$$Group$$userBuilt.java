package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.user.center.UserCenterActivity;
import com.lanmenex.smartlife.user.feedback.FeedbackActivity;
import com.lanmenex.smartlife.user.message.UserCameraWarnPlayActivity;
import com.lanmenex.smartlife.user.mine.UserMineFragment;
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.qrcode.UserQrCodeActivity;
import com.lanmenex.smartlife.user.settings.UserAccountDeleteActivity;
import com.lanmenex.smartlife.user.settings.UserAccountSecurityActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;
import com.lanmenex.smartlife.user.share.UserShareActivity;
import com.lanmenex.smartlife.user.share.UserShareDeviceDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The "user" group less the routes whose screens don't build yet (/user/message_center,
 * /user/message_center/settings, /user/voiceskill): ARouter$$Group$$user, which holds them all,
 * takes its place in ARouter$$Root$$app once those screens build.
 */
public class ARouter$$Group$$userBuilt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/account_delete", RouteMeta.build(RouteType.ACTIVITY, UserAccountDeleteActivity.class, "/user/account_delete", "user", null, -1, -2147483648));
    atlas.put("/user/account_security", RouteMeta.build(RouteType.ACTIVITY, UserAccountSecurityActivity.class, "/user/account_security", "user", null, -1, -2147483648));
    atlas.put("/user/camera_warn_play", RouteMeta.build(RouteType.ACTIVITY, UserCameraWarnPlayActivity.class, "/user/camera_warn_play", "user", new HashMap<String, Integer>() {{put("videoUrl", 8); put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/center", "user", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedback", "user", null, -1, -2147483648));
    atlas.put("/user/mine", RouteMeta.build(RouteType.FRAGMENT, UserMineFragment.class, "/user/mine", "user", null, -1, -2147483648));
    atlas.put("/user/modify", RouteMeta.build(RouteType.ACTIVITY, UserModifyPasswordActivity.class, "/user/modify", "user", null, -1, -2147483648));
    atlas.put("/user/qr_code", RouteMeta.build(RouteType.ACTIVITY, UserQrCodeActivity.class, "/user/qr_code", "user", new HashMap<String, Integer>() {{put("accountName", 8); put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/user/settings", RouteMeta.build(RouteType.ACTIVITY, UserSettingsActivity.class, "/user/settings", "user", null, -1, -2147483648));
    atlas.put("/user/share", RouteMeta.build(RouteType.ACTIVITY, UserShareActivity.class, "/user/share", "user", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/user/share/device_detail", RouteMeta.build(RouteType.ACTIVITY, UserShareDeviceDetailActivity.class, "/user/share/device_detail", "user", new HashMap<String, Integer>() {{put("sharedUserList", 11); put("isGroup", 0); put("deviceId", 8); }}, -1, -2147483648));
  }
}
