// Stand-in for the cloud SDK's message-centre manager: log pages and push switches.
package com.lanmenex.smartlife.sdk.message;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.MessageService;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class WCloudMessageManager {
    private static final WCloudMessageManager INSTANCE = new WCloudMessageManager();

    public static WCloudMessageManager sharedInstance() {
        return INSTANCE;
    }

    /** params: start_time, end_time, page, number, task_type, device_id or task_id. */
    public void fetchMessageCenterTaskList(Map<String, Object> params, WCloudHttpCallback<WCloudTaskLogList> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> MessageService.taskList(copy));
    }

    public void fetchMessageCenterPushSwitchStatus(Map<String, Object> params,
                                                   WCloudHttpCallback<WCloudPushSwitchStatus> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> MessageService.pushSwitches(copy));
    }

    /** params: type (5 alarms, 6 notices), enable (1 on, 2 off). */
    public void pushControl(Map<String, Object> params, WCloudHttpCallback<WCloudPushSwitchStatus.ControlListBean> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> MessageService.pushControl(copy));
    }

    private static Map<String, Object> copy(Map<String, Object> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
