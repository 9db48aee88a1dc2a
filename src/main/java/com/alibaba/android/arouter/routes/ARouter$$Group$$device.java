/*
 * Registers the 31 routes of the device group into the router table: activities plus several
 * fragment routes. Each put maps a path to a RouteMeta built from the route kind, the destination
 * class, that path again, the group name device, an optional map from extra names to integer
 * codes, and the same priority of -1 and extra of Integer.MIN_VALUE. Routes that declare no extras
 * pass null instead of a map. Every key starts with /device/, so entries from this group never
 * overwrite those of the other groups sharing the table, whatever order the groups are loaded in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenex.smartlife.device.bledevice.BleDeviceActivity;
import com.lanmenex.smartlife.device.bledevice.fragment.BleDeviceListFragment;
import com.lanmenex.smartlife.device.bledevice.fragment.BleScanFragment;
import com.lanmenex.smartlife.device.configuration.ConfigurationActivity;
import com.lanmenex.smartlife.device.configuration.GuideActivity;
import com.lanmenex.smartlife.device.configuration.SetWifiActivity;
import com.lanmenex.smartlife.device.configuration.ble.BleDeviceListActivity;
import com.lanmenex.smartlife.device.configuration.ble.ScanBleFragment;
import com.lanmenex.smartlife.device.configuration.qr.CameraConnectGuideActivity;
import com.lanmenex.smartlife.device.group.GroupActivity;
import com.lanmenex.smartlife.device.group.GroupManagerActivity;
import com.lanmenex.smartlife.device.group.GroupSettingActivity;
import com.lanmenex.smartlife.device.list.DeviceListActivity;
import com.lanmenex.smartlife.device.modify.ModifyActivity;
import com.lanmenex.smartlife.device.modify.fragments.ModifyNameFragmentFragment;
import com.lanmenex.smartlife.device.modify.fragments.ModifyRoomFragmentFragment;
import com.lanmenex.smartlife.device.setting.DeviceCameraCardStorageActivity;
import com.lanmenex.smartlife.device.setting.DeviceCameraFuncSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceCameraSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceCameraWarnSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceInfoActivity;
import com.lanmenex.smartlife.device.setting.DeviceSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceShareByAccountAcitvity;
import com.lanmenex.smartlife.device.setting.DeviceShareCodeActivity;
import com.lanmenex.smartlife.device.timer.TimerActivity;
import com.lanmenex.smartlife.device.timer.TimerListActivity;
import com.lanmenex.smartlife.device.upgrade.DeviceFirmwareUpgradeActivity;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraPlayBackActivity;
import com.lanmenex.smartlife.device.video.CameraWarnActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router's group contract; the suffix of the class name matches the group string
 * every entry here passes.
 */
public class ARouter$$Group$$device implements IRouteGroup {
  /**
   * Only puts entries; it neither clears the table nor checks for existing keys, so a repeated
   * path replaces the earlier metadata.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares two extras, icon and productKey, both with code 8. The double braces are an
    // instance initializer on an anonymous HashMap subclass, so each such map is a distinct class
    // and a new instance is built each time loadInto runs.
    atlas.put("/device/ble", RouteMeta.build(RouteType.ACTIVITY, BleDeviceActivity.class, "/device/ble", "device", new HashMap<String, Integer>() {{put("icon", 8); put("productKey", 8); }}, -1, Integer.MIN_VALUE));
    // Fragment routes use RouteType.FRAGMENT, and none of the fragment routes in this group
    // declares extras.
    atlas.put("/device/ble_device_list", RouteMeta.build(RouteType.FRAGMENT, BleDeviceListFragment.class, "/device/ble_device_list", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/ble_scan", RouteMeta.build(RouteType.FRAGMENT, BleScanFragment.class, "/device/ble_scan", "device", null, -1, Integer.MIN_VALUE));
    // data has code 9 and deviceId code 8. Every route in this group that lists deviceId gives it
    // code 8, so new routes should keep that code.
    atlas.put("/device/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/device/camera", "device", new HashMap<String, Integer>() {{put("data", 9); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Same pair of codes as the camera route, but the serializable-coded extra is named
    // deviceDetail here instead of data.
    atlas.put("/device/camera_playback", RouteMeta.build(RouteType.ACTIVITY, CameraPlayBackActivity.class, "/device/camera_playback", "device", new HashMap<String, Integer>() {{put("deviceDetail", 9); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/camera_warn", RouteMeta.build(RouteType.ACTIVITY, CameraWarnActivity.class, "/device/camera_warn", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // param carries code 10 in every route of this group that lists it, from this guide through
    // set_wifi.
    atlas.put("/device/config_guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/device/config_guide", "device", new HashMap<String, Integer>() {{put("param", 10); }}, -1, Integer.MIN_VALUE));
    // Two extras share code 10: param and bluetoothDevice.
    atlas.put("/device/connect", RouteMeta.build(RouteType.ACTIVITY, ConfigurationActivity.class, "/device/connect", "device", new HashMap<String, Integer>() {{put("param", 10); put("bluetoothDevice", 10); }}, -1, Integer.MIN_VALUE));
    // The modify activity takes param with code 10 alongside deviceId; its two fragment routes
    // below declare none.
    atlas.put("/device/connect_modify", RouteMeta.build(RouteType.ACTIVITY, ModifyActivity.class, "/device/connect_modify", "device", new HashMap<String, Integer>() {{put("param", 10); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // The fragment class name repeats the word Fragment; the route refers to it exactly as
    // spelled.
    atlas.put("/device/connect_modify_name", RouteMeta.build(RouteType.FRAGMENT, ModifyNameFragmentFragment.class, "/device/connect_modify_name", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/connect_modify_room", RouteMeta.build(RouteType.FRAGMENT, ModifyRoomFragmentFragment.class, "/device/connect_modify_room", "device", null, -1, Integer.MIN_VALUE));
    // Firmware upgrade takes only deviceId.
    atlas.put("/device/firmware_upgrade", RouteMeta.build(RouteType.ACTIVITY, DeviceFirmwareUpgradeActivity.class, "/device/firmware_upgrade", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Four extras: modify and isMaster with code 0, productKey and deviceId with code 8. Iteration
    // over the map follows HashMap order, not the order of the put calls.
    atlas.put("/device/group", RouteMeta.build(RouteType.ACTIVITY, GroupActivity.class, "/device/group", "device", new HashMap<String, Integer>() {{put("modify", 0); put("isMaster", 0); put("productKey", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Declares the same productKey and deviceId pair as the group route, without the two code-0
    // flags.
    atlas.put("/device/group_manager", RouteMeta.build(RouteType.ACTIVITY, GroupManagerActivity.class, "/device/group_manager", "device", new HashMap<String, Integer>() {{put("productKey", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/group_setting", RouteMeta.build(RouteType.ACTIVITY, GroupSettingActivity.class, "/device/group_setting", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // roomId is the only extra in this group with code 3; ip, mac and deviceId use 8.
    atlas.put("/device/info", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/device/info", "device", new HashMap<String, Integer>() {{put("ip", 8); put("deviceId", 8); put("roomId", 3); put("mac", 8); }}, -1, Integer.MIN_VALUE));
    // The device list activity declares no extras, so null is passed instead of an empty map.
    atlas.put("/device/list", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/device/list", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/qr_guide", RouteMeta.build(RouteType.ACTIVITY, CameraConnectGuideActivity.class, "/device/qr_guide", "device", new HashMap<String, Integer>() {{put("param", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/scan_ble", RouteMeta.build(RouteType.FRAGMENT, ScanBleFragment.class, "/device/scan_ble", "device", null, -1, Integer.MIN_VALUE));
    // Combines the param code 10 with the icon and productKey pair used by /device/ble.
    atlas.put("/device/scan_ble_device_list", RouteMeta.build(RouteType.ACTIVITY, BleDeviceListActivity.class, "/device/scan_ble_device_list", "device", new HashMap<String, Integer>() {{put("param", 10); put("icon", 8); put("productKey", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/set_wifi", RouteMeta.build(RouteType.ACTIVITY, SetWifiActivity.class, "/device/set_wifi", "device", new HashMap<String, Integer>() {{put("param", 10); }}, -1, Integer.MIN_VALUE));
    // firmwareVersion and deviceId both use code 8.
    atlas.put("/device/setting", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity.class, "/device/setting", "device", new HashMap<String, Integer>() {{put("firmwareVersion", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Paths may have more than two segments, but the group is still the first one, so
    // /device/setting/camera and /device/setting/camera/func stay in group device as keys separate
    // from /device/setting.
    atlas.put("/device/setting/camera", RouteMeta.build(RouteType.ACTIVITY, DeviceCameraSettingActivity.class, "/device/setting/camera", "device", new HashMap<String, Integer>() {{put("deviceId", 8); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/setting/camera/func", RouteMeta.build(RouteType.ACTIVITY, DeviceCameraFuncSettingActivity.class, "/device/setting/camera/func", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Unlike the other camera setting routes, this one declares no extras.
    atlas.put("/device/setting/camera/warn", RouteMeta.build(RouteType.ACTIVITY, DeviceCameraWarnSettingActivity.class, "/device/setting/camera/warn", "device", null, -1, Integer.MIN_VALUE));
    // totalSize, usedSize and deviceId use code 8, while haveCard uses 0.
    atlas.put("/device/setting/card/storage", RouteMeta.build(RouteType.ACTIVITY, DeviceCameraCardStorageActivity.class, "/device/setting/card/storage", "device", new HashMap<String, Integer>() {{put("totalSize", 8); put("usedSize", 8); put("haveCard", 0); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // The share-by-account and share-code routes declare the same two extras: isGroup with code 0
    // and deviceId with code 8.
    atlas.put("/device/share_by_account", RouteMeta.build(RouteType.ACTIVITY, DeviceShareByAccountAcitvity.class, "/device/share_by_account", "device", new HashMap<String, Integer>() {{put("isGroup", 0); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/device/share_code", RouteMeta.build(RouteType.ACTIVITY, DeviceShareCodeActivity.class, "/device/share_code", "device", new HashMap<String, Integer>() {{put("isGroup", 0); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
    // Two classes share the simple name BleDeviceListFragment. The bledevice.fragment one is
    // imported for /device/ble_device_list, so this configuration.ble class must be fully
    // qualified to avoid a name clash.
    atlas.put("/device/show_ble_device_list", RouteMeta.build(RouteType.FRAGMENT, com.lanmenex.smartlife.device.configuration.ble.BleDeviceListFragment.class, "/device/show_ble_device_list", "device", null, -1, Integer.MIN_VALUE));
    // entity is the only extra in this group with code 11.
    atlas.put("/device/timer", RouteMeta.build(RouteType.ACTIVITY, TimerActivity.class, "/device/timer", "device", new HashMap<String, Integer>() {{put("deviceId", 8); put("entity", 11); }}, -1, Integer.MIN_VALUE));
    // Last device entry; after this the table holds all 31 device paths.
    atlas.put("/device/timer_list", RouteMeta.build(RouteType.ACTIVITY, TimerListActivity.class, "/device/timer_list", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
