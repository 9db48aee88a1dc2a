package com.lanmenex.smartlife.data.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One device of a status query (command 300009): its id and the names of the properties asked for.
 * A name may be given alone or as an array of names; either way the list sent is flat.
 */
public class DeviceStatusMessage<T> {
    private final String device_id;
    private final List<Object> dp_status = new ArrayList<>();

    public DeviceStatusMessage(String deviceId) {
        this.device_id = deviceId;
    }

    public DeviceStatusMessage<T> addDpStatus(T dpStatus) {
        if (dpStatus instanceof Object[]) {
            Collections.addAll(dp_status, (Object[]) dpStatus);
        } else {
            dp_status.add(dpStatus);
        }
        return this;
    }
}
