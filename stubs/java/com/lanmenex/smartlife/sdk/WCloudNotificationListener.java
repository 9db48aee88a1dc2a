// Stand-in for the cloud SDK's push-message listener: called with the message's fields when a
// notification for the signed-in user arrives.
package com.lanmenex.smartlife.sdk;

import java.util.Map;

public interface WCloudNotificationListener {
    void onNotification(Map<String, String> map);
}
