// Stand-in for the cloud SDK's notification-tap listener: called with the message as JSON (it
// carries "msg_type", and "device_id" for device events).
package com.lanmenex.smartlife.sdk;

public interface WCloudNotificationOpenListener {
    void onOpenNotification(String message);
}
