// Stand-in for the cloud's message centre: the log of device events and scene runs, its pages,
// the push switches, and the notifications they let through.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageService {
    /** Push switch types: alarms (device events) and notices (scene runs). */
    static final int PUSH_ALARMS = 5;
    static final int PUSH_NOTICES = 6;

    private MessageService() {
    }

    /**
     * A page of the signed-in user's log (params: start_time, end_time, page, number,
     * task_type, and device_id or task_id where "" means all).
     */
    public static WCloudTaskLogList taskList(Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        String taskType = text(params, "task_type");
        String deviceId = text(params, "device_id");
        String taskId = text(params, "task_id");
        List<Records.LogEntry> inWindow = window(store, uid, taskType, params);

        Map<String, String> deviceNames = new LinkedHashMap<>();
        Map<String, String> taskNames = new LinkedHashMap<>();
        List<Records.LogEntry> matching = new ArrayList<>();
        for (Records.LogEntry entry : inWindow) {
            if ("event".equals(entry.taskType) && entry.deviceId != null) {
                deviceNames.putIfAbsent(entry.deviceId, entry.deviceName);
            } else if (entry.taskId != null) {
                taskNames.putIfAbsent(entry.taskId, entry.taskName);
            }
            if ((deviceId.isEmpty() || deviceId.equals(entry.deviceId)) && (taskId.isEmpty() || taskId.equals(entry.taskId))) {
                matching.add(entry);
            }
        }
        WCloudTaskLogList.LogTypeListBean types = new WCloudTaskLogList.LogTypeListBean();
        List<WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean> deviceTypes = new ArrayList<>();
        for (Map.Entry<String, String> device : deviceNames.entrySet()) {
            WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean bean = new WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean();
            bean.setDevice_id(device.getKey());
            bean.setDevice_name(device.getValue());
            deviceTypes.add(bean);
        }
        List<WCloudTaskLogList.LogTypeListBean.TaskTypeListBean> taskTypes = new ArrayList<>();
        for (Map.Entry<String, String> task : taskNames.entrySet()) {
            WCloudTaskLogList.LogTypeListBean.TaskTypeListBean bean = new WCloudTaskLogList.LogTypeListBean.TaskTypeListBean();
            bean.setTask_id(task.getKey());
            bean.setTask_name(task.getValue());
            taskTypes.add(bean);
        }
        types.setDevice_type_list(deviceTypes);
        types.setTask_type_list(taskTypes);

        List<WCloudTaskLogList.LogListBean> list = new ArrayList<>();
        for (Records.LogEntry entry : page(matching, params)) {
            list.add(logBean(entry));
        }
        WCloudTaskLogList answer = new WCloudTaskLogList();
        answer.setTotal(matching.size());
        answer.setLog_type_list(types);
        answer.setLog_list(list);
        return answer;
    }

    public static WCloudPushSwitchStatus pushSwitches(Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        List<WCloudPushSwitchStatus.ControlListBean> list = new ArrayList<>();
        for (int type : new int[]{PUSH_ALARMS, PUSH_NOTICES}) {
            WCloudPushSwitchStatus.ControlListBean bean = new WCloudPushSwitchStatus.ControlListBean();
            bean.setType(type);
            bean.setEnable(switchOf(store, uid, type));
            list.add(bean);
        }
        WCloudPushSwitchStatus status = new WCloudPushSwitchStatus();
        status.setControl_list(list);
        return status;
    }

    /** Sets one push switch (params: type 5 or 6, enable 1 on or 2 off). */
    public static WCloudPushSwitchStatus.ControlListBean pushControl(Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        int type = (int) number(params, "type", -1);
        int enable = (int) number(params, "enable", -1);
        if ((type != PUSH_ALARMS && type != PUSH_NOTICES) || (enable != 1 && enable != 2)) {
            throw CloudError.of(CloudError.PARAM_INVALID, "type " + type + ", enable " + enable);
        }
        store.pushSwitches.computeIfAbsent(uid, key -> new LinkedHashMap<>()).put(type, enable);
        WCloudPushSwitchStatus.ControlListBean bean = new WCloudPushSwitchStatus.ControlListBean();
        bean.setType(type);
        bean.setEnable(enable);
        return bean;
    }

    static Records.LogEntry newEntry(CloudStore store, String taskType) {
        Records.LogEntry entry = new Records.LogEntry();
        entry.id = store.nextLogId++;
        entry.createTime = store.now();
        entry.taskType = taskType;
        store.logs.add(entry);
        return entry;
    }

    /** Notifies the signed-in user of the entry if it is theirs and that kind of push is on. */
    static void notifyEntry(CloudStore store, Records.LogEntry entry) {
        Records.Session session = store.liveSession();
        boolean event = "event".equals(entry.taskType);
        if (session == null || !entry.recipients.contains(session.uid)
                || switchOf(store, session.uid, event ? PUSH_ALARMS : PUSH_NOTICES) != 1) {
            return;
        }
        Map<String, String> message = new LinkedHashMap<>();
        message.put("msg_type", entry.taskType);
        message.put("log_id", String.valueOf(entry.id));
        message.put("title", event ? entry.deviceName : entry.taskName);
        message.put("content", event ? entry.messageContent : entry.taskDescribe);
        if (event) {
            message.put("device_id", entry.deviceId);
            message.put("event_type", entry.eventType);
        } else {
            message.put("task_id", entry.taskId);
        }
        store.notifySignedInUser(message);
    }

    /** The user's entries of that type ("" for all) inside start_time..end_time, newest first. */
    static List<Records.LogEntry> window(CloudStore store, String uid, String taskType, Map<String, Object> params) {
        long start = time(params, "start_time", Long.MIN_VALUE);
        long end = time(params, "end_time", Long.MAX_VALUE);
        List<Records.LogEntry> list = new ArrayList<>();
        for (int i = store.logs.size() - 1; i >= 0; i--) {
            Records.LogEntry entry = store.logs.get(i);
            if (entry.recipients.contains(uid) && (taskType == null || taskType.isEmpty() || taskType.equals(entry.taskType))
                    && entry.createTime >= start && entry.createTime <= end) {
                list.add(entry);
            }
        }
        return list;
    }

    /** The page asked for by "page" (from 1) and "number" (default 20). */
    static <T> List<T> page(List<T> all, Map<String, Object> params) {
        int page = Math.max(1, (int) number(params, "page", 1));
        int size = Math.max(1, (int) number(params, "number", 20));
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static String text(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    static double number(Map<String, Object> params, String key, double fallback) {
        Object value = params == null ? null : params.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? fallback : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A time parameter in milliseconds; values below 10^11 are taken as seconds. */
    static long time(Map<String, Object> params, String key, long fallback) {
        double value = number(params, key, Double.NaN);
        if (Double.isNaN(value)) {
            return fallback;
        }
        return value < 1e11 ? (long) (value * 1000) : (long) value;
    }

    private static int switchOf(CloudStore store, String uid, int type) {
        Map<Integer, Integer> switches = store.pushSwitches.get(uid);
        Integer enable = switches == null ? null : switches.get(type);
        return enable == null ? 1 : enable;
    }

    private static WCloudTaskLogList.LogListBean logBean(Records.LogEntry entry) {
        WCloudTaskLogList.LogContentBean content = new WCloudTaskLogList.LogContentBean();
        content.setVideo_url(entry.videoUrl);
        content.setVideo_image(entry.videoImage);
        content.setEvent_type(entry.eventType);
        WCloudTaskLogList.LogListBean bean = new WCloudTaskLogList.LogListBean();
        bean.setId(entry.id);
        bean.setCreate_time(entry.createTime);
        bean.setTask_type(entry.taskType);
        bean.setTask_id(entry.taskId);
        bean.setTask_name(entry.taskName);
        bean.setTask_describe(entry.taskDescribe);
        bean.setDevice_id(entry.deviceId);
        bean.setDevice_name(entry.deviceName);
        bean.setDevice_icon(entry.deviceIcon);
        bean.setMessage_content(entry.messageContent);
        bean.setLog_content(content);
        return bean;
    }
}
