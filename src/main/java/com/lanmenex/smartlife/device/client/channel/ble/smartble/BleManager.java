/*
 * Keeps one GATT link per MAC in mLinks and takes each link through connect, service discovery,
 * notify setup and packet writes. The platform's binder-thread callbacks become main-thread calls
 * on the caller's callbacks. A link counts as connected only once its services are discovered, and
 * find returns no characteristic on a link that is not. Each link holds one pending notify and one
 * write in progress; the write's next packet goes out only after onCharacteristicWrite
 * acknowledges the previous one. Removing a link from mLinks before closing it silences its later
 * callbacks, which act only while the map still holds that exact link.
 */
package com.lanmenex.smartlife.device.client.channel.ble.smartble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleGattCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleNotifyCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleWriteCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's GATT client: one link per MAC over BluetoothGatt. Connecting discovers the services
 * before success is reported; notify enables the characteristic's client configuration; a write
 * goes out packet by packet, each after the previous one is acknowledged. Every callback is
 * delivered on the main thread.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the peripheral to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Size for unframed chunks: 20 bytes fill one write at the default 23-byte ATT MTU after the
     * 3-byte write header.
     */
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent because GATT callbacks remove entries on binder threads while callers read and
     * change the map from their own threads.
     */
    private final Map<String, Link> mLinks = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the system prompt to turn Bluetooth on; the answer arrives in the activity's
     * onActivityResult under requestCode.
     */
    public static void enableForActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public void connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or a malformed address, onStartConnect still runs first, as for a real
        // attempt, and then a failure with a null device is posted.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onStartConnect();
            mMainHandler.post(() -> callback.onConnectFail(null, new BleException(-1, "invalid device " + mac)));
            return;
        }
        connect(new BleDevice(adapter.getRemoteDevice(mac)), callback);
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        // The earlier link for this MAC is removed before it is closed, so any of its callbacks
        // still pending find it gone from mLinks and report nothing.
        Link old = mLinks.remove(device.getMac());
        if (old != null) {
            old.gatt.close();
        }
        Link link = new Link(device, callback);
        // Registered before connectGatt, so a failure reported by the very first state change
        // already finds this link and is delivered.
        mLinks.put(device.getMac(), link);
        // autoConnect false makes one direct attempt; the Link itself receives the GATT callbacks.
        link.gatt = device.getDevice().connectGatt(Utils.getApp(), false, link, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect(BleDevice device) {
        // Removing the link first turns its own disconnect callback into a no-op, so an active
        // disconnect is reported once, here, with true and GATT_SUCCESS; a link that never
        // connected is closed without a report.
        Link link = device == null ? null : mLinks.remove(device.getMac());
        if (link == null) {
            return;
        }
        link.gatt.disconnect();
        link.gatt.close();
        if (link.connected) {
            link.connected = false;
            mMainHandler.post(() -> link.callback.onDisConnected(true, link.device, link.gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public void disconnectAllDevice() {
        // Walks a snapshot, so disconnect can remove entries during the loop.
        for (Link link : new ArrayList<>(mLinks.values())) {
            disconnect(link.device);
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Link link : mLinks.values()) {
            if (link.connected) {
                devices.add(link.device);
            }
        }
        return devices;
    }

    public boolean isConnected(BleDevice device) {
        Link link = device == null ? null : mLinks.get(device.getMac());
        return link != null && link.connected;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = mLinks.get(device.getMac());
        BluetoothGattCharacteristic characteristic = find(link, serviceUuid, characteristicUuid);
        // Fails when the link is missing or not yet connected, when the service or characteristic
        // is absent, or when local notification cannot be enabled.
        if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            mMainHandler.post(() -> callback.onNotifyFailure(new BleException(-1, "notify not possible on " + characteristicUuid)));
            return;
        }
        // Registered before the descriptor write, so values sent as soon as the peripheral enables
        // notifications are delivered.
        link.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            // With no configuration descriptor, only local notification is set, and it is reported
            // as success at once.
            mMainHandler.post(callback::onNotifySuccess);
            return;
        }
        // onDescriptorWrite answers this callback; the registration is undone if the descriptor
        // write is refused here or reported as failed there.
        link.pendingNotify = callback;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.pendingNotify = null;
            link.notifyCallbacks.remove(characteristic.getUuid());
            mMainHandler.post(() -> callback.onNotifyFailure(new BleException(-1, "descriptor write failed")));
        }
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        Link link = mLinks.get(device.getMac());
        BluetoothGattCharacteristic characteristic = find(link, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        link.notifyCallbacks.remove(characteristic.getUuid());
        return link.gatt.setCharacteristicNotification(characteristic, false);
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      ConfigurationSplitFactory splitFactory, BleWriteCallback callback) {
        // Framed packets with no interval: a 45-byte frame becomes payloads of 18, 18 and 9 bytes,
        // sent as packets of 20, 20 and 11 bytes, each as soon as the previous one is
        // acknowledged.
        write(device, serviceUuid, characteristicUuid, splitFactory.split(data), 0, callback);
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      boolean split, long intervalMs, BleWriteCallback callback) {
        // With split, 45 bytes become chunks of 20, 20 and 5, and empty data gives no packets,
        // which fails below; without split, the whole array is one packet.
        List<byte[]> packets = split ? ConfigurationSplitFactory.chunks(data, PACKET_SIZE) : Collections.singletonList(data);
        write(device, serviceUuid, characteristicUuid, packets, intervalMs, callback);
    }

    private void write(BleDevice device, String serviceUuid, String characteristicUuid, List<byte[]> packets,
                       long intervalMs, BleWriteCallback callback) {
        Link link = device == null ? null : mLinks.get(device.getMac());
        BluetoothGattCharacteristic characteristic = find(link, serviceUuid, characteristicUuid);
        if (characteristic == null || packets.isEmpty()) {
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(-1, "write not possible on " + characteristicUuid)));
            return;
        }
        // Stored on the link before the first packet is sent, because onCharacteristicWrite looks
        // the write up there.
        link.write = new Write(characteristic, packets, intervalMs, callback);
        link.writeNext();
    }

    private BluetoothGattCharacteristic find(Link link, String serviceUuid, String characteristicUuid) {
        // connected is set only after service discovery, so a link that is still connecting yields
        // no characteristic.
        if (link == null || !link.connected) {
            return null;
        }
        // UUID.fromString throws IllegalArgumentException on a malformed UUID string.
        BluetoothGattService service = link.gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private static class Write {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final long intervalMs;
        final BleWriteCallback callback;
        /**
         * Number of packets acknowledged so far, which is also the index of the next packet to
         * send.
         */
        int written;

        Write(BluetoothGattCharacteristic characteristic, List<byte[]> packets, long intervalMs, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.intervalMs = intervalMs;
            this.callback = callback;
        }
    }

    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        /**
         * Volatile because GATT callbacks set these fields on binder threads while callers and
         * main-thread posts read them.
         */
        volatile BluetoothGatt gatt;
        volatile boolean connected;
        volatile BleNotifyCallback pendingNotify;
        volatile Write write;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void writeNext() {
            Write w = write;
            if (w == null) {
                return;
            }
            // Sends packets[written]; WRITE_TYPE_DEFAULT asks for a response, and that response is
            // the acknowledgment that drives onCharacteristicWrite.
            w.characteristic.setValue(w.packets.get(w.written));
            w.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // A refused write is failed only if this Write is still the link's current one, so a
            // write replaced meanwhile is not reported.
            if (!gatt.writeCharacteristic(w.characteristic) && write == w) {
                write = null;
                mMainHandler.post(() -> w.callback.onWriteFailure(new BleException(-1, "write refused")));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // Success waits for service discovery; if discovery cannot start, the disconnect
                // leads to a disconnected state that is reported as a connect failure, because
                // connected is still false.
                if (!gatt.discoverServices()) {
                    gatt.disconnect();
                }
                return;
            }
            // remove(key, this) succeeds only while this exact link is registered, so a link
            // already replaced or disconnected through BleManager reports nothing here.
            if (newState != BluetoothProfile.STATE_DISCONNECTED || !mLinks.remove(device.getMac(), this)) {
                return;
            }
            gatt.close();
            // A link that had finished discovery reports a passive disconnect; an attempt that
            // never got that far reports a connect failure carrying the GATT status.
            if (connected) {
                connected = false;
                mMainHandler.post(() -> callback.onDisConnected(false, device, gatt, status));
            } else {
                mMainHandler.post(() -> callback.onConnectFail(device, new BleException(status, "connect failed, status " + status)));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // Uses the same removal guard as a disconnect; the link is closed and the attempt
                // fails with the discovery status.
                mLinks.remove(device.getMac(), this);
                gatt.close();
                mMainHandler.post(() -> callback.onConnectFail(device, new BleException(status, "service discovery failed")));
                return;
            }
            // Set before the post, so notify and write already find characteristics by the time
            // onConnectSuccess runs.
            connected = true;
            mMainHandler.post(() -> callback.onConnectSuccess(device, gatt, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback notifyCallback = pendingNotify;
            // Cleared first, so each pending notify is answered once; a descriptor write with no
            // notify pending is ignored.
            pendingNotify = null;
            if (notifyCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mMainHandler.post(notifyCallback::onNotifySuccess);
            } else {
                // A failed enable drops the callback that notify registered, so no values are
                // delivered to it.
                notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                mMainHandler.post(() -> notifyCallback.onNotifyFailure(new BleException(status, "notify not enabled")));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Write w = write;
            if (w == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                write = null;
                mMainHandler.post(() -> w.callback.onWriteFailure(new BleException(status, "write failed")));
                return;
            }
            // With 3 packets, the acknowledgments report 1/3, 2/3 and then 3/3, each with the
            // packet just sent, and the third clears write.
            byte[] packet = w.packets.get(w.written);
            int current = ++w.written;
            mMainHandler.post(() -> w.callback.onWriteSuccess(current, w.packets.size(), packet));
            if (current < w.packets.size()) {
                // The next packet is sent from the main thread intervalMs after this
                // acknowledgment.
                mMainHandler.postDelayed(this::writeNext, w.intervalMs);
            } else {
                write = null;
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Platforms that pass no value call this form; it reads the characteristic's value and
            // follows the same path as the newer form.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            if (notifyCallback != null && value != null) {
                // Copied on arrival, so the bytes handed to the main thread stay fixed until the
                // post runs; values for a characteristic with no registered callback are dropped.
                byte[] copy = value.clone();
                mMainHandler.post(() -> notifyCallback.onCharacteristicChanged(copy));
            }
        }
    }
}
