package com.lanmenex.smartlife.data.event;

import java.util.UUID;

/**
 * A device message on the MQTT topic, sent with ControlDelegateService.sendTopMessage and read back
 * from replies and pushes with Gson. Each new message gets its own msg_id, which its reply carries
 * too; code is set only in replies and pushes (0 = done).
 */
public class DeviceTopicMessage<T> {
    private int command;
    private String device_id;
    private String msg_id;
    private long timestamp;
    private Integer code;
    private T data;

    public DeviceTopicMessage(int command) {
        this.command = command;
        this.msg_id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();
    }

    public DeviceTopicMessage(int command, String deviceId) {
        this(command);
        this.device_id = deviceId;
    }

    public int getCommand() {
        return command;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
