/*
 * Wraps one BLE device for the React Native bridge. It holds the device, an id for outgoing
 * events, and the chosen service and notify UUIDs, and forwards writes, notification subscriptions
 * and disconnects to the BleManager singleton. Results go back to JavaScript by resolving a
 * Promise with a code and message from DeviceBridgeModule.createResult. Failures also resolve
 * rather than reject: 403 for a write and 502 for notify. Incoming characteristic data becomes an
 * int array sent as a "Notification_Device_Property_Native" event. isConnect is a local flag that
 * only startNotify, disconnect and setConnect change.
 */
package com.lanmenex.smartlife.rn.react.modules.bluetooth;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.react.bridge.Promise;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleNotifyCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleWriteCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;
import com.lanmenex.smartlife.device.client.utils.HexAStrUtils;
import com.lanmenex.smartlife.rn.react.modules.DeviceBridgeModule;

import java.util.HashMap;
import java.util.Map;

public class ApplyBleDevice {
    /**
     * Stays null when the one-argument constructor is used, since no setter assigns it. write,
     * startNotify and disconnect all hand it to BleManager.
     */
    private BleDevice mDevice;
    private String mServiceUUID;
    private String mNotifyCharacteristicUUID;
    /**
     * Tracks only what this object was told by startNotify, disconnect and setConnect; it is not
     * read back from the adapter.
     */
    private boolean isConnect;
    /**
     * Copied into every notification event as "deviceId", so JavaScript can tell which device the
     * data came from.
     */
    private String mDeviceId;

    public ApplyBleDevice(String deviceId) {
        mDeviceId = deviceId;
    }

    public ApplyBleDevice(BleDevice bleDevice, String deviceId) {
        mDevice = bleDevice;
        mDeviceId = deviceId;
    }

    public BleDevice getDevice() {
        return mDevice;
    }

    public String getServiceUUID() {
        return mServiceUUID;
    }

    public ApplyBleDevice setServiceUUID(String serviceUUID) {
        mServiceUUID = serviceUUID;
        return this;
    }

    public String getNotifyCharacteristicUUID() {
        return mNotifyCharacteristicUUID;
    }

    public ApplyBleDevice setNotifyCharacteristicUUID(String mNotifyCharacteristicUUID) {
        this.mNotifyCharacteristicUUID = mNotifyCharacteristicUUID;
        return this;
    }

    public void write(String serviceUUID, String characteristicUUID, byte[] bytes, Promise promise) {
        BleManager.getInstance().write(mDevice, serviceUUID,
                characteristicUUID, bytes, true, 50L, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // The promise resolves once, on the callback where current equals total.
                        // For example, with total 3 the calls with current 1 and 2 do nothing, and
                        // current 3 resolves 200 "success".
                        if (current == total) {
                            LogUtils.d(mDevice.getMac(), "写数据成功");
                            if (promise != null) {
                                promise.resolve(DeviceBridgeModule.createResult(200, "success"));
                            }
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failure resolves with code 403 and the exception description instead
                        // of rejecting, so JavaScript must check the code. A null promise makes
                        // the write fire-and-forget.
                        if (promise != null) {
                            promise.resolve(DeviceBridgeModule.createResult(403, exception.getDescription()));
                        }
                    }
                });

    }

    public ApplyBleDevice startNotify(String serviceUUID, String characteristicUUID, Promise promise, Consumer<Boolean> statusCallback) {
        // The flag is set before the subscription result is known. A failure does not clear it; it
        // only sends false to statusCallback.
        isConnect = true;
        BleManager.getInstance().notify(mDevice, serviceUUID, characteristicUUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                LogUtils.d(mDevice.getMac(), "开始监听数据");
                // statusCallback is called without a null check, so every caller must pass one.
                statusCallback.accept(true);
                if (promise != null) {
                    promise.resolve(DeviceBridgeModule.createResult(200, "success"));
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                statusCallback.accept(false);
                if (promise != null) {
                    promise.resolve(DeviceBridgeModule.createResult(502, exception.getDescription()));
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                Map<String, Object> params = new HashMap<>();
                params.put("deviceId", mDeviceId);
                // Each byte goes through HexAStrUtils.byteToInt, so JavaScript gets plain numbers.
                // An empty payload gives an empty bleValue.
                int[] bleValue = new int[data.length];
                for (int i = 0; i < data.length; i++) {
                    bleValue[i] = HexAStrUtils.byteToInt(data[i]);
                }
                Map<String, Object> bleParams = new HashMap<>();
                bleParams.put("bleValue", bleValue);
                // The JSON sent looks like {"deviceId":"id","properties":[{"bleValue":[1,2]}]},
                // with always exactly one element in properties.
                params.put("properties", new Object[]{bleParams});
                DeviceBridgeModule.sendEvent("Notification_Device_Property_Native", GsonUtils.toJson(params));
            }
        });
        return this;
    }

    public void disconnect() {
        // The flag is cleared before BleManager is called, whatever the disconnect outcome.
        isConnect = false;
        BleManager.getInstance().disconnect(mDevice);
    }

    public boolean isConnect() {
        return isConnect;
    }

    public ApplyBleDevice setConnect(boolean connect) {
        isConnect = connect;
        return this;
    }

}
