/*
 * Registers the routes of the user group by adding one RouteMeta per path to a map the caller
 * passes in. Each entry names the activity or fragment class behind the path, the group user, and,
 * where needed, a map from parameter name to integer code. Map.put replaces any existing value for
 * the same key, so loading the group twice still leaves one entry per path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.user.center.UserCenterActivity;
import com.lanmenex.smartlife.user.feedback.FeedbackActivity;
import com.lanmenex.smartlife.user.message.UserCameraWarnPlayActivity;
import com.lanmenex.smartlife.user.message.UserMessageCenterActivity;
import com.lanmenex.smartlife.user.message.UserMessageCenterSettingsActivity;
import com.lanmenex.smartlife.user.mine.UserMineFragment;
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.qrcode.UserQrCodeActivity;
import com.lanmenex.smartlife.user.settings.UserAccountDeleteActivity;
import com.lanmenex.smartlife.user.settings.UserAccountSecurityActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;
import com.lanmenex.smartlife.user.share.UserShareActivity;
import com.lanmenex.smartlife.user.share.UserShareDeviceDetailActivity;
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * loadInto only calls put, so whatever the atlas held before is kept unless one of the keys here
 * matches it.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Load route meta.
   *
   * @param atlas metas
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/account_delete", RouteMeta.build(RouteType.ACTIVITY, UserAccountDeleteActivity.class, "/user/account_delete", "user", null, -1, -2147483648));
    atlas.put("/user/account_security", RouteMeta.build(RouteType.ACTIVITY, UserAccountSecurityActivity.class, "/user/account_security", "user", null, -1, -2147483648));
    // Parameter maps are anonymous HashMap subclasses filled in an instance initializer, and each
    // holds only the names listed. Here those are videoUrl and deviceId, both with the same code.
    atlas.put("/user/camera_warn_play", RouteMeta.build(RouteType.ACTIVITY, UserCameraWarnPlayActivity.class, "/user/camera_warn_play", "user", new HashMap<String, Integer>() {{put("videoUrl", 8); put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/center", "user", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedback", "user", null, -1, -2147483648));
    atlas.put("/user/message_center", RouteMeta.build(RouteType.ACTIVITY, UserMessageCenterActivity.class, "/user/message_center", "user", null, -1, -2147483648));
    // As a map key, /user/message_center/settings is distinct from /user/message_center; the
    // shared prefix links nothing, so each path has its own entry and class.
    atlas.put("/user/message_center/settings", RouteMeta.build(RouteType.ACTIVITY, UserMessageCenterSettingsActivity.class, "/user/message_center/settings", "user", null, -1, -2147483648));
    // UserMineFragment is the one FRAGMENT route in this group; all the others register ACTIVITY
    // classes.
    atlas.put("/user/mine", RouteMeta.build(RouteType.FRAGMENT, UserMineFragment.class, "/user/mine", "user", null, -1, -2147483648));
    atlas.put("/user/modify", RouteMeta.build(RouteType.ACTIVITY, UserModifyPasswordActivity.class, "/user/modify", "user", null, -1, -2147483648));
    atlas.put("/user/qr_code", RouteMeta.build(RouteType.ACTIVITY, UserQrCodeActivity.class, "/user/qr_code", "user", new HashMap<String, Integer>() {{put("accountName", 8); put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/user/settings", RouteMeta.build(RouteType.ACTIVITY, UserSettingsActivity.class, "/user/settings", "user", null, -1, -2147483648));
    atlas.put("/user/share", RouteMeta.build(RouteType.ACTIVITY, UserShareActivity.class, "/user/share", "user", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, -2147483648));
    // The other parameter maps here use one code for every name, but this one gives its three
    // names three different codes: sharedUserList, isGroup and deviceId.
    atlas.put("/user/share/device_detail", RouteMeta.build(RouteType.ACTIVITY, UserShareDeviceDetailActivity.class, "/user/share/device_detail", "user", new HashMap<String, Integer>() {{put("sharedUserList", 11); put("isGroup", 0); put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/user/voiceskill", RouteMeta.build(RouteType.ACTIVITY, ThirdPartVoiceSkillActivity.class, "/user/voiceskill", "user", null, -1, -2147483648));
  }
}
