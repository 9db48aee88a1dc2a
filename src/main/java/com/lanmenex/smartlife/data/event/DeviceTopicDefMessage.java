package com.lanmenex.smartlife.data.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A device message whose data is a map of property values, filled one property at a time.
 */
public class DeviceTopicDefMessage extends DeviceTopicMessage<Map<String, Object>> {

    public DeviceTopicDefMessage(int command, String deviceId) {
        super(command, deviceId);
        setData(new LinkedHashMap<>());
    }

    public DeviceTopicDefMessage addProperty(String name, int value) {
        getData().put(name, value);
        return this;
    }
}
