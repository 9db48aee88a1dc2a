/*
 * Maps the module's data-binding layouts to their binding classes, in both directions. A layout
 * resource id is first turned into a dense local number by a static table. A switch on that number
 * then checks the root view's tag and builds the matching binding. Tag strings are resolved back
 * to resource ids through a second table that is built on first use. Binding ids resolve to names
 * through a third. The mappers of other modules are listed so the data-binding library can search
 * them as well. All tables are filled once in static initialisers and are only read afterwards.
 */
package com.lanmenex.smartlife.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.databinding.DeviceAddBleActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceBleListFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceBleScanFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardPlayBackFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardStorageActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCloudPlayBackFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraFuncSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPanBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPlayBackBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraRecordBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraTalkBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnBoardFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceCommonTopIconLayoutBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceConnectActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyNameFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyRoomFragmentBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceFirmwareUpgradeActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceFragmentActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceGroupActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceGroupManagerActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceGroupSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceGuideActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceInfoActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceListActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceLiveBottomLayoutBindingImpl;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackHeaderLayoutBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceQrConnectGuideBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceSetWifiActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceSettingActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceShareByAccountActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceShareCodeActivityBindingImpl;
import com.lanmenex.smartlife.device.databinding.DeviceTimerActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance gives the same answers. Adding or renaming a layout
 * means editing four places in step: the constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its switch
 * case with the tag string, and its InnerLayoutIdLookup entry. If one of these is missed, that
 * layout either returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 37, one per layout. Zero is kept free on purpose,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a
   * layout of this module".
   */
  private static final int LAYOUT_DEVICEADDBLEACTIVITY = 1;

  private static final int LAYOUT_DEVICEBLELISTFRAGMENT = 2;

  private static final int LAYOUT_DEVICEBLESCANFRAGMENT = 3;

  private static final int LAYOUT_DEVICECAMERAACTIVITY = 4;

  private static final int LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT = 5;

  private static final int LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY = 6;

  private static final int LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT = 7;

  private static final int LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY = 8;

  private static final int LAYOUT_DEVICECAMERAPANBOARDFRAGMENT = 9;

  private static final int LAYOUT_DEVICECAMERAPLAYBACKBOARDFRAGMENT = 10;

  private static final int LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT = 11;

  private static final int LAYOUT_DEVICECAMERASETTINGACTIVITY = 12;

  private static final int LAYOUT_DEVICECAMERATALKBOARDFRAGMENT = 13;

  private static final int LAYOUT_DEVICECAMERAWARNACTIVITY = 14;

  private static final int LAYOUT_DEVICECAMERAWARNBOARDFRAGMENT = 15;

  private static final int LAYOUT_DEVICECAMERAWARNSETTINGACTIVITY = 16;

  private static final int LAYOUT_DEVICECOMMONTOPICONLAYOUT = 17;

  private static final int LAYOUT_DEVICECONNECTACTIVITY = 18;

  private static final int LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT = 19;

  private static final int LAYOUT_DEVICECONNECTMODIFYROOMFRAGMENT = 20;

  private static final int LAYOUT_DEVICEFIRMWAREUPGRADEACTIVITY = 21;

  private static final int LAYOUT_DEVICEFRAGMENTACTIVITY = 22;

  private static final int LAYOUT_DEVICEGROUPACTIVITY = 23;

  private static final int LAYOUT_DEVICEGROUPMANAGERACTIVITY = 24;

  private static final int LAYOUT_DEVICEGROUPSETTINGACTIVITY = 25;

  private static final int LAYOUT_DEVICEGUIDEACTIVITY = 26;

  private static final int LAYOUT_DEVICEINFOACTIVITY = 27;

  private static final int LAYOUT_DEVICELISTACTIVITY = 28;

  private static final int LAYOUT_DEVICELIVEBOTTOMLAYOUT = 29;

  private static final int LAYOUT_DEVICEPLAYBACKACTIVITY = 30;

  private static final int LAYOUT_DEVICEPLAYBACKHEADERLAYOUT = 31;

  private static final int LAYOUT_DEVICEQRCONNECTGUIDE = 32;

  private static final int LAYOUT_DEVICESETWIFIACTIVITY = 33;

  private static final int LAYOUT_DEVICESETTINGACTIVITY = 34;

  private static final int LAYOUT_DEVICESHAREBYACCOUNTACTIVITY = 35;

  private static final int LAYOUT_DEVICESHARECODEACTIVITY = 36;

  /**
   * Highest local number. It matches the 37 entries put into both lookup tables and the initial
   * capacity given to each.
   */
  private static final int LAYOUT_DEVICETIMERACTIVITY = 37;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the small local numbers
   * above so they can be used as switch labels. The capacity of 37 only presizes the array and
   * does not limit it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each resource id is paired with its own constant, so two layouts never share a local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_add_ble_activity, LAYOUT_DEVICEADDBLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_ble_list_fragment, LAYOUT_DEVICEBLELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_ble_scan_fragment, LAYOUT_DEVICEBLESCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_activity, LAYOUT_DEVICECAMERAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_card_play_back_fragment, LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_card_storage_activity, LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_cloud_play_back_fragment, LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_func_setting_activity, LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_pan_board_fragment, LAYOUT_DEVICECAMERAPANBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_play_back_board_fragment, LAYOUT_DEVICECAMERAPLAYBACKBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_record_board_fragment, LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_setting_activity, LAYOUT_DEVICECAMERASETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_talk_board_fragment, LAYOUT_DEVICECAMERATALKBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_warn_activity, LAYOUT_DEVICECAMERAWARNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_warn_board_fragment, LAYOUT_DEVICECAMERAWARNBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_camera_warn_setting_activity, LAYOUT_DEVICECAMERAWARNSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_common_top_icon_layout, LAYOUT_DEVICECOMMONTOPICONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connect_activity, LAYOUT_DEVICECONNECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connect_modify_name_fragment, LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connect_modify_room_fragment, LAYOUT_DEVICECONNECTMODIFYROOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_firmware_upgrade_activity, LAYOUT_DEVICEFIRMWAREUPGRADEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_activity, LAYOUT_DEVICEFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_group_activity, LAYOUT_DEVICEGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_group_manager_activity, LAYOUT_DEVICEGROUPMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_group_setting_activity, LAYOUT_DEVICEGROUPSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_guide_activity, LAYOUT_DEVICEGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_info_activity, LAYOUT_DEVICEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_activity, LAYOUT_DEVICELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_live_bottom_layout, LAYOUT_DEVICELIVEBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_play_back_activity, LAYOUT_DEVICEPLAYBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_play_back_header_layout, LAYOUT_DEVICEPLAYBACKHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_qr_connect_guide, LAYOUT_DEVICEQRCONNECTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_set_wifi_activity, LAYOUT_DEVICESETWIFIACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_activity, LAYOUT_DEVICESETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_share_by_account_activity, LAYOUT_DEVICESHAREBYACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_share_code_activity, LAYOUT_DEVICESHARECODEACTIVITY);
    // The last entry, for the timer layout, maps to 37. A new layout added after it would take the
    // next free number, 38.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_timer_activity, LAYOUT_DEVICETIMERACTIVITY);
  }

  /**
   * Builds the binding for a layout that has a single root view. It returns null when the layout
   * id does not belong to this module. It throws when the id is known but the view's tag is
   * missing or does not match that layout. The component argument is handed unchanged to the
   * binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not put into the table, get falls back to 0. For example, a layout from another
    // module yields 0 here and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive results are layouts of this module, so the tag is read only in that case.
    // Unknown ids never touch the view at all.
    if(localizedLayoutId > 0) {
      // The tag is compared as an Object through String.equals. A tag of any other type, or a
      // string with a different suffix, therefore fails the match below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be checked, so it fails here before any
        // case is tried, with a generic message.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: it returns a new binding when the tag equals
      // "layout/<name>_0" and otherwise throws with the received tag in the message. No case falls
      // through into the next.
      switch(localizedLayoutId) {
        // Local number 1, the add-BLE activity layout. If its root tag equals the expected string,
        // a fresh DeviceAddBleActivityBindingImpl is built around that view on each call.
        case  LAYOUT_DEVICEADDBLEACTIVITY: {
          if ("layout/device_add_ble_activity_0".equals(tag)) {
            return new DeviceAddBleActivityBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names some other layout or variant. For
          // example, a tag of "layout/device_ble_list_fragment_0" under this id throws rather than
          // building the wrong binding.
          throw new IllegalArgumentException("The tag for device_add_ble_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEBLELISTFRAGMENT: {
          if ("layout/device_ble_list_fragment_0".equals(tag)) {
            return new DeviceBleListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_ble_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEBLESCANFRAGMENT: {
          if ("layout/device_ble_scan_fragment_0".equals(tag)) {
            return new DeviceBleScanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_ble_scan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAACTIVITY: {
          if ("layout/device_camera_activity_0".equals(tag)) {
            return new DeviceCameraActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACARDPLAYBACKFRAGMENT: {
          if ("layout/device_camera_card_play_back_fragment_0".equals(tag)) {
            return new DeviceCameraCardPlayBackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_card_play_back_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACARDSTORAGEACTIVITY: {
          if ("layout/device_camera_card_storage_activity_0".equals(tag)) {
            return new DeviceCameraCardStorageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_card_storage_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERACLOUDPLAYBACKFRAGMENT: {
          if ("layout/device_camera_cloud_play_back_fragment_0".equals(tag)) {
            return new DeviceCameraCloudPlayBackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_cloud_play_back_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAFUNCSETTINGACTIVITY: {
          if ("layout/device_camera_func_setting_activity_0".equals(tag)) {
            return new DeviceCameraFuncSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_func_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAPANBOARDFRAGMENT: {
          if ("layout/device_camera_pan_board_fragment_0".equals(tag)) {
            return new DeviceCameraPanBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_pan_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAPLAYBACKBOARDFRAGMENT: {
          if ("layout/device_camera_play_back_board_fragment_0".equals(tag)) {
            return new DeviceCameraPlayBackBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_play_back_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERARECORDBOARDFRAGMENT: {
          if ("layout/device_camera_record_board_fragment_0".equals(tag)) {
            return new DeviceCameraRecordBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_record_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERASETTINGACTIVITY: {
          if ("layout/device_camera_setting_activity_0".equals(tag)) {
            return new DeviceCameraSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERATALKBOARDFRAGMENT: {
          if ("layout/device_camera_talk_board_fragment_0".equals(tag)) {
            return new DeviceCameraTalkBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_talk_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAWARNACTIVITY: {
          if ("layout/device_camera_warn_activity_0".equals(tag)) {
            return new DeviceCameraWarnActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_warn_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAWARNBOARDFRAGMENT: {
          if ("layout/device_camera_warn_board_fragment_0".equals(tag)) {
            return new DeviceCameraWarnBoardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_warn_board_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECAMERAWARNSETTINGACTIVITY: {
          if ("layout/device_camera_warn_setting_activity_0".equals(tag)) {
            return new DeviceCameraWarnSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_camera_warn_setting_activity is invalid. Received: " + tag);
        }
        // The shared top-icon layout goes through the same single-root path as the activity and
        // fragment layouts; there is no special handling for it.
        case  LAYOUT_DEVICECOMMONTOPICONLAYOUT: {
          if ("layout/device_common_top_icon_layout_0".equals(tag)) {
            return new DeviceCommonTopIconLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_common_top_icon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTACTIVITY: {
          if ("layout/device_connect_activity_0".equals(tag)) {
            return new DeviceConnectActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connect_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTMODIFYNAMEFRAGMENT: {
          if ("layout/device_connect_modify_name_fragment_0".equals(tag)) {
            return new DeviceConnectModifyNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connect_modify_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTMODIFYROOMFRAGMENT: {
          if ("layout/device_connect_modify_room_fragment_0".equals(tag)) {
            return new DeviceConnectModifyRoomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connect_modify_room_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEFIRMWAREUPGRADEACTIVITY: {
          if ("layout/device_firmware_upgrade_activity_0".equals(tag)) {
            return new DeviceFirmwareUpgradeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_firmware_upgrade_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEFRAGMENTACTIVITY: {
          if ("layout/device_fragment_activity_0".equals(tag)) {
            return new DeviceFragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEGROUPACTIVITY: {
          if ("layout/device_group_activity_0".equals(tag)) {
            return new DeviceGroupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_group_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEGROUPMANAGERACTIVITY: {
          if ("layout/device_group_manager_activity_0".equals(tag)) {
            return new DeviceGroupManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_group_manager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEGROUPSETTINGACTIVITY: {
          if ("layout/device_group_setting_activity_0".equals(tag)) {
            return new DeviceGroupSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_group_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEGUIDEACTIVITY: {
          if ("layout/device_guide_activity_0".equals(tag)) {
            return new DeviceGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEINFOACTIVITY: {
          if ("layout/device_info_activity_0".equals(tag)) {
            return new DeviceInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTACTIVITY: {
          if ("layout/device_list_activity_0".equals(tag)) {
            return new DeviceListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELIVEBOTTOMLAYOUT: {
          if ("layout/device_live_bottom_layout_0".equals(tag)) {
            return new DeviceLiveBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_live_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPLAYBACKACTIVITY: {
          if ("layout/device_play_back_activity_0".equals(tag)) {
            return new DevicePlayBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_play_back_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPLAYBACKHEADERLAYOUT: {
          if ("layout/device_play_back_header_layout_0".equals(tag)) {
            return new DevicePlayBackHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_play_back_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEQRCONNECTGUIDE: {
          if ("layout/device_qr_connect_guide_0".equals(tag)) {
            return new DeviceQrConnectGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_qr_connect_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETWIFIACTIVITY: {
          if ("layout/device_set_wifi_activity_0".equals(tag)) {
            return new DeviceSetWifiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_set_wifi_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGACTIVITY: {
          if ("layout/device_setting_activity_0".equals(tag)) {
            return new DeviceSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESHAREBYACCOUNTACTIVITY: {
          if ("layout/device_share_by_account_activity_0".equals(tag)) {
            return new DeviceShareByAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_share_by_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESHARECODEACTIVITY: {
          if ("layout/device_share_code_activity_0".equals(tag)) {
            return new DeviceShareCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_share_code_activity is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.device_timer_activity looks up to 37, then the tag
        // "layout/device_timer_activity_0" matches and a DeviceTimerActivityBindingImpl is
        // returned. A tag ending in "_1" would instead throw from the line below.
        case  LAYOUT_DEVICETIMERACTIVITY: {
          if ("layout/device_timer_activity_0".equals(tag)) {
            return new DeviceTimerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_timer_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, since every case either returns or throws. Null
    // tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It checks only the first view's tag and
   * uses the same local numbering as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and the same 0-means-unknown rule as the single-view method apply here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is taken from the first root only; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here. So a known id with a non-null tag passes through
      // the switch and ends at the null return.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown ids and, as shown above, also for every known id that had a tagged first
    // view.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, using the same "layout/<name>_0"
   * strings that getDataBinder checks. It returns 0 when it has no answer.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested class is touched, so that class is not initialised by
    // a null query.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here triggers its static initialiser. The map is
    // therefore built lazily, on the first non-null query, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown string, which is mapped to 0. For example,
    // "layout/unknown_0" returns 0, while a matching string is unboxed to its resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding id to its name through InnerBrLookup. It returns null for any id that has
   * no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Only id 0 is present, so 0 gives "_all" and
    // every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to be consulted beside this one. The list holds the base-adapters
   * mapper, one outside library's mapper and four sibling modules' mappers. Each call creates new
   * instances, so callers that want reuse must keep the returned list themselves.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Presized to the six mappers added below; the list is a plain ArrayList, so the caller can
    // still change it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base-adapters mapper from the androidx data-binding library is added first. The
    // remaining entries follow in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.common.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.data.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.device.client.DataBinderMapperImpl());
    result.add(new com.lanmenex.smartlife.recource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the binding-id names. As a static nested class it is initialised on first
   * use, which happens only through convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only one name is registered, at id 0. The capacity of 1 matches that single entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder for the tag-to-layout map. Because it is a nested class, its table is filled on
   * the first getLayoutId call with a non-null tag. It is not filled when DataBinderMapperImpl
   * itself is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 37 is an initial capacity, not a limit. With HashMap's default load factor the table may
     * resize while the 37 entries are added, which changes nothing about the lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is the exact string that the matching switch case in getDataBinder compares
      // against. The keys must stay identical to those strings, or getLayoutId and getDataBinder
      // disagree about a layout.
      sKeys.put("layout/device_add_ble_activity_0", R.layout.device_add_ble_activity);
      sKeys.put("layout/device_ble_list_fragment_0", R.layout.device_ble_list_fragment);
      sKeys.put("layout/device_ble_scan_fragment_0", R.layout.device_ble_scan_fragment);
      sKeys.put("layout/device_camera_activity_0", R.layout.device_camera_activity);
      sKeys.put("layout/device_camera_card_play_back_fragment_0", R.layout.device_camera_card_play_back_fragment);
      sKeys.put("layout/device_camera_card_storage_activity_0", R.layout.device_camera_card_storage_activity);
      sKeys.put("layout/device_camera_cloud_play_back_fragment_0", R.layout.device_camera_cloud_play_back_fragment);
      sKeys.put("layout/device_camera_func_setting_activity_0", R.layout.device_camera_func_setting_activity);
      sKeys.put("layout/device_camera_pan_board_fragment_0", R.layout.device_camera_pan_board_fragment);
      sKeys.put("layout/device_camera_play_back_board_fragment_0", R.layout.device_camera_play_back_board_fragment);
      sKeys.put("layout/device_camera_record_board_fragment_0", R.layout.device_camera_record_board_fragment);
      sKeys.put("layout/device_camera_setting_activity_0", R.layout.device_camera_setting_activity);
      sKeys.put("layout/device_camera_talk_board_fragment_0", R.layout.device_camera_talk_board_fragment);
      sKeys.put("layout/device_camera_warn_activity_0", R.layout.device_camera_warn_activity);
      sKeys.put("layout/device_camera_warn_board_fragment_0", R.layout.device_camera_warn_board_fragment);
      sKeys.put("layout/device_camera_warn_setting_activity_0", R.layout.device_camera_warn_setting_activity);
      sKeys.put("layout/device_common_top_icon_layout_0", R.layout.device_common_top_icon_layout);
      sKeys.put("layout/device_connect_activity_0", R.layout.device_connect_activity);
      sKeys.put("layout/device_connect_modify_name_fragment_0", R.layout.device_connect_modify_name_fragment);
      sKeys.put("layout/device_connect_modify_room_fragment_0", R.layout.device_connect_modify_room_fragment);
      sKeys.put("layout/device_firmware_upgrade_activity_0", R.layout.device_firmware_upgrade_activity);
      sKeys.put("layout/device_fragment_activity_0", R.layout.device_fragment_activity);
      sKeys.put("layout/device_group_activity_0", R.layout.device_group_activity);
      sKeys.put("layout/device_group_manager_activity_0", R.layout.device_group_manager_activity);
      sKeys.put("layout/device_group_setting_activity_0", R.layout.device_group_setting_activity);
      sKeys.put("layout/device_guide_activity_0", R.layout.device_guide_activity);
      sKeys.put("layout/device_info_activity_0", R.layout.device_info_activity);
      sKeys.put("layout/device_list_activity_0", R.layout.device_list_activity);
      sKeys.put("layout/device_live_bottom_layout_0", R.layout.device_live_bottom_layout);
      sKeys.put("layout/device_play_back_activity_0", R.layout.device_play_back_activity);
      sKeys.put("layout/device_play_back_header_layout_0", R.layout.device_play_back_header_layout);
      sKeys.put("layout/device_qr_connect_guide_0", R.layout.device_qr_connect_guide);
      sKeys.put("layout/device_set_wifi_activity_0", R.layout.device_set_wifi_activity);
      sKeys.put("layout/device_setting_activity_0", R.layout.device_setting_activity);
      sKeys.put("layout/device_share_by_account_activity_0", R.layout.device_share_by_account_activity);
      sKeys.put("layout/device_share_code_activity_0", R.layout.device_share_code_activity);
      // The last entry mirrors the last switch case. A layout added to the switch without a line
      // here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/device_timer_activity_0", R.layout.device_timer_activity);
    }
  }
}
