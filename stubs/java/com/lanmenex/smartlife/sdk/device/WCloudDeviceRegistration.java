// Stand-in for the cloud SDK's device registration: pairing tokens and progress, binding,
// unbinding, and commands.
package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.DeviceService;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class WCloudDeviceRegistration {

    /** Binds the device that joined with the request's token. */
    public void bindDevice(WCloudCreateDevice device, WCloudHttpCallback<WCloudDevice> callback) {
        CloudCall.run(callback, () -> DeviceService.bind(device));
    }

    public void unbindDevice(String deviceId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> DeviceService.unbind(deviceId));
    }

    /** Sets properties of an online device (command 300013). */
    public void sendCommand(CommandParams params, WCloudHttpCallback<Object> callback) {
        CommandParams copy = params == null ? null : new CommandParams(params);
        CloudCall.run(callback, () -> DeviceService.sendCommand(copy));
    }

    /** bindStatus 1 once the device has joined the cloud with the token. */
    public void fetchDeviceStatus(String deviceId, String productKey, String token,
                                  WCloudHttpCallback<WCloudDeviceStatus> callback) {
        CloudCall.run(callback, () -> DeviceService.pairingStatus(deviceId, productKey, token));
    }

    public void fetchDeviceParingToken(String productKey, String paringType, String region,
                                       WCloudHttpCallback<WCloudParingToken> callback) {
        CloudCall.run(callback, () -> DeviceService.pairingToken(productKey, paringType, region));
    }

    public void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        CloudCall.run(callback, () -> DeviceService.checkToken(token));
    }

    /** A command for one device: the command code and its property values. */
    public static class CommandParams {
        private final String deviceId;
        private final int command;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        /** Sets the given properties (command 300013). */
        public CommandParams(String deviceCode, Map<String, Object> commands) {
            this(deviceCode, DeviceService.COMMAND_SET_PROPERTIES);
            if (commands != null) {
                properties.putAll(commands);
            }
        }

        public CommandParams(String deviceId, int command) {
            this.deviceId = deviceId;
            this.command = command;
        }

        CommandParams(CommandParams other) {
            this(other.deviceId, other.command);
            properties.putAll(other.properties);
        }

        public CommandParams addProperty(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getCommand() {
            return command;
        }

        public Map<String, Object> getProperties() {
            return properties;
        }
    }
}
