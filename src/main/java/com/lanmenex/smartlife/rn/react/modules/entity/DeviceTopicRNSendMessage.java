package com.lanmenex.smartlife.rn.react.modules.entity;

import java.util.List;

/**
 * A device message a panel sends through DeviceBridgeModule.sendTopicMessage (JSON, read with
 * Gson): the command, the devices it is about, and the id and time its reply carries back.
 */
public class DeviceTopicRNSendMessage {
    private int command;
    private String msg_id;
    private long timestamp;
    private List<Item> data;

    public int getCommand() {
        return command;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String device_id;
        private String product_key;

        public String getDevice_id() {
            return device_id;
        }

        public String getProduct_key() {
            return product_key;
        }
    }
}
