/*
 * String names under which AppDataRepository stores its values through SPUtils; interface fields
 * are implicitly public static final constants.
 */
package com.lanmenex.smartlife.data.repository.data;

/** SPUtil使用的key */
public interface Keys {
    String USER_PROTOCOL_AGREE = "user_protocol";
    String USER_ID = "user_id";
    String TOPIC_ID = "topic_id";
    String HOUSE_ID = "house_id";
    String AUTH_ID = "auth";
    String SERVER_LOCATION = "server_location";
    String LANG_MODE = "lang_mode";
    String USER_NAME = "user_name";
    String DEVICE_FIRMWARE_UPGRADE_PROGRESS = "device_firmware_upgrade_progress";
}
