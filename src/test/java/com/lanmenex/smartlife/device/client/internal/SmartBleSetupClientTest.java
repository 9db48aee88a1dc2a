package com.lanmenex.smartlife.device.client.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.DeviceResultModel;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.utils.HexAStrUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SmartBleSetupClientTest {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * A SmartBle lamp on Robolectric's GATT: it takes the phone's packets, checks each frame's
     * CRC-8 of the plaintext, decrypts it (AES/CBC/PKCS5) and answers each step as the client
     * expects, in notifications of its own size.
     */
    public static class Lamp extends BluetoothGattCallback {
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic notify;
        final byte[] sessionKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        final byte[] sessionIv = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        final ByteArrayOutputStream frame = new ByteArrayOutputStream();
        final List<String> received = new ArrayList<>();
        final byte[] nameKey;
        final String productKey;
        BluetoothGatt gatt;
        int nextSeq;

        Lamp(BluetoothGattCallback phone, BluetoothGattCharacteristic notify, String name) throws Exception {
            this.phone = phone;
            this.notify = notify;
            nameKey = MessageDigest.getInstance("MD5").digest((name + "anm123##&").getBytes(StandardCharsets.UTF_8));
            // it advertises "hi_" and its product key
            productKey = name.substring(3);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            this.gatt = gatt;
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue();
            assertTrue("packet longer than one ATT write", packet.length <= 20);
            assertEquals("sequence", nextSeq++, packet[1]);
            frame.write(packet, 2, packet[0] & 0x7F);
            phone.onCharacteristicWrite(gatt, characteristic, status);
            if ((packet[0] & 0x80) != 0) {
                byte[] whole = frame.toByteArray();
                frame.reset();
                nextSeq = 0;
                new Handler(Looper.getMainLooper()).post(() -> answer(whole));
            }
        }

        void answer(byte[] f) {
            assertEquals(1, f[0]);
            int len = (f[3] & 0xFF) | (f[4] & 0xFF) << 8;
            assertEquals(f.length, len + 6);
            boolean first = f[1] == 1;
            byte[] plain = aes(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", Arrays.copyOfRange(f, 5, 5 + len),
                    first ? nameKey : sessionKey, first ? nameKey : sessionIv);
            assertEquals("CRC-8 of the plaintext", crc8(plain), f[f.length - 1] & 0xFF);
            received.add(f[1] + ":" + new String(plain, StandardCharsets.ISO_8859_1));
            switch (f[1]) {
                case 1:
                    ByteArrayOutputStream keys = new ByteArrayOutputStream();
                    keys.write(sessionKey, 0, 16);
                    keys.write(sessionIv, 0, 16);
                    reply(keys.toByteArray(), nameKey, nameKey);
                    break;
                case 2:
                    // code 0, Wi-Fi cloud 1, then id, product key and version; zeros up to the block size
                    byte[] info = Arrays.copyOf(new byte[]{0, 1}, 32);
                    byte[] values = fields("dev-ble-1", productKey, "1.0.5");
                    System.arraycopy(values, 0, info, 2, values.length);
                    reply(info, sessionKey, sessionIv);
                    break;
                case 3:
                    reply(new byte[16], sessionKey, sessionIv);
                    break;
                default:
            }
        }

        void reply(byte[] plain, byte[] key, byte[] iv) {
            byte[] cipher = aes(Cipher.ENCRYPT_MODE, "AES/CBC/NoPadding", plain, key, iv);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{1, (byte) 0x80, 0, (byte) cipher.length, 0}, 0, 5);
            out.write(cipher, 0, cipher.length);
            out.write(crc8(plain));
            byte[] message = out.toByteArray();
            for (int start = 0, seq = 0; start < message.length; start += 15, seq++) {
                int n = Math.min(15, message.length - start);
                byte[] packet = new byte[n + 2];
                packet[0] = (byte) ((start + n == message.length ? 0x80 : 0) | n);
                packet[1] = (byte) seq;
                System.arraycopy(message, start, packet, 2, n);
                notify.setValue(packet);
                phone.onCharacteristicChanged(gatt, notify, packet);
            }
        }
    }

    /**
     * The lamp takes the phone's connection and offers the SmartBle service: its second write
     * candidate and first notify one.
     */
    public static Lamp lampConnects(BluetoothDevice device) throws Exception {
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SmartBleSetupClient.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString("1f80af6b-2b71-4e35-94e5-00f854d8f16f"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("1f80af6c-2b71-4e35-94e5-00f854d8f16f"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        Lamp lamp = new Lamp(shadowOf(gatt).getGattCallback(), notify, device.getName());
        shadowOf(gatt).setGattCallback(lamp);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return lamp;
    }

    @Test
    public void setsUpALampOverSmartBle() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("a4:5e:60:01:02:03");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7F:51:00:00:01");
        shadowOf(device).setName("hi_blelamp01");

        List<String> events = new ArrayList<>();
        DeviceResultModel[] result = new DeviceResultModel[1];
        Client client = Client.with(app);
        ((SmartBleSetupClient) client.use(Client.TYPE_BLE)).setDevice(new BleDevice(device));
        client.send("Home", "pass-1234", new Client.Callback() {
            @Override
            public void onStart(String token) {
            }

            @Override
            public void onSuccess(DeviceResultModel model) {
                result[0] = model;
            }

            @Override
            public void onStepNotify(String msg) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                events.add(errorCode + " " + msg);
            }
        });

        Lamp lamp = lampConnects(device);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ArrayList<String>(), events);
        assertEquals("dev-ble-1", result[0].getDeviceId());
        assertEquals("blelamp01", result[0].getProductKey());
        assertEquals("1.0.5", result[0].getVersion());
        assertEquals(Arrays.asList("1:random", "2:0",
                "3:" + new String(fields("Home", "pass-1234", "A45E60010203", "GBK",
                        "M8LmQx7ckaVgViHa0CfY4uEVCOQrUEqy"), StandardCharsets.ISO_8859_1) + "\u0001" + "0",
                "4:success"), lamp.received);
    }

    @Test
    public void textToHexKeepsEveryCharAndNoMore() {
        // ten chars give ten bytes, not the encoder's spare room as well
        assertEquals("30313233343536373839", HexAStrUtils.string2X0String("0123456789"));
        // padded to six: all three chars, then zeros
        assertEquals("616263000000", HexAStrUtils.string2X0String("abc", 6));
    }

    /** Each value as [length, UTF-8 bytes]. */
    private static byte[] fields(String... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String value : values) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    private static byte[] aes(int mode, String transformation, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x31) & 0xFF : crc << 1 & 0xFF;
            }
        }
        return crc;
    }
}
