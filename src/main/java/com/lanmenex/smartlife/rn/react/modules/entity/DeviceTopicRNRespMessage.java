package com.lanmenex.smartlife.rn.react.modules.entity;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;

import java.util.List;

/**
 * The reply to a panel's device message, sent to it as a property event (JSON, written with
 * Gson): the command, its result code (0 = done), the request's msg_id and timestamp, and the
 * devices' properties.
 */
public class DeviceTopicRNRespMessage {
    private int command;
    private int code;
    private String msg_id;
    private long timestamp;
    private List<WCloudDeviceProperty> data;

    public DeviceTopicRNRespMessage(int command, int code, String msgId, long timestamp) {
        this.command = command;
        this.code = code;
        this.msg_id = msgId;
        this.timestamp = timestamp;
    }

    public void setData(List<WCloudDeviceProperty> data) {
        this.data = data;
    }
}
