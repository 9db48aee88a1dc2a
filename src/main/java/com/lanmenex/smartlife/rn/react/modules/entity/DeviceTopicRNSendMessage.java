package com.lanmenex.smartlife.rn.react.modules.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A device message a panel sends through DeviceBridgeModule.sendTopicMessage (JSON, read with
 * Gson): the command, the devices it is about, and the id and time its reply carries back. A
 * message for one device (e.g. 300013) has an object as its data, read as a list of one.
 */
public class DeviceTopicRNSendMessage {
    private int command;
    private String msg_id;
    private long timestamp;
    @JsonAdapter(Items.class)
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

    static class Items implements JsonDeserializer<List<Item>> {
        @Override
        public List<Item> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonArray items = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            if (json.isJsonObject()) {
                items.add(json);
            }
            return context.deserialize(items, type);
        }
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
