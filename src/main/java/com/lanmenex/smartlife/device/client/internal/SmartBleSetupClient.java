/*
 * Runs Wi-Fi provisioning of a device over Bluetooth LE as a four-step encrypted exchange. send
 * connects, picks the write and read characteristics of SERVICE_UUID and enables notifications.
 * Once notifications are on, the client sends a random-request, then a device-info request, then
 * the network settings, and finally a completion command. Each outgoing payload is encrypted,
 * framed with a five-byte header plus a CRC-8 of the plaintext, and written in chunks by
 * BleManager. Replies arrive as notification fragments that are queued until an end flag, joined,
 * decrypted and routed by mStep, so each reply triggers the next request.
 */
package com.lanmenex.smartlife.device.client.internal;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.DeviceResultModel;
import com.lanmenex.smartlife.device.client.SendClient;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.ConfigurationSplitFactory;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleGattCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleNotifyCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleWriteCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;
import com.lanmenex.smartlife.device.client.utils.AesCbcPkcUtils;
import com.lanmenex.smartlife.device.client.utils.HexAStrUtils;
import com.lanmenex.smartlife.device.client.utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Random;
import java.util.UUID;

public class SmartBleSetupClient extends SendClient {
    private final static String TAG = "SmartBleSetupClient";
    /**
     * Primary service looked up on the connected GATT; if it is absent the connection is dropped
     * and ERR_NO_FIND_SERVICE is reported.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("1cf0fe66-3ecf-4d6e-a9fc-e287ab124b96");

    /**
     * Candidate write characteristics, tried in this order; the first one the service exposes is
     * used for every command.
     */
    private static final UUID[] WRITE_UUID = {
            UUID.fromString("1f80af6a-2b71-4e35-94e5-00f854d8f16f"),
            UUID.fromString("1f80af6b-2b71-4e35-94e5-00f854d8f16f"),
            UUID.fromString("1f80af6d-2b71-4e35-94e5-00f854d8f16f")
    };

    /**
     * Candidate notify characteristics, tried in order by registerNotify; the first one present
     * carries all device replies.
     */
    private static final UUID[] READ_UUID = {
            UUID.fromString("1f80af6c-2b71-4e35-94e5-00f854d8f16f"),
            UUID.fromString("1f80af6e-2b71-4e35-94e5-00f854d8f16f")
    };


    /**
     * Command codes go into byte 1 of each outgoing frame and are also stored in mStep to pick the
     * parser for the reply.
     */
    private static final byte RANDOM_BYTE = 1; // 获取随机数
    private static final byte DEV_INFO_BYTE = 2;// 设备信息
    private static final byte NET_INFO_BYTE = 3;//网络配置
    private static final byte COMPLETE_BYTE = 4; //完成蓝牙的数据交互
    /**
     * Accepted in byte 1 of a reply frame by decryptDevData as an alternative to a leading 1 in
     * byte 0.
     */
    private static final byte ANSWER_BYTE = (byte) 0x80; //接收小于128

    /**
     * Current protocol step; onCharacteristicChanged switches on it, so every send method sets it
     * before writing its frame. After COMPLETE_BYTE no case matches and further notifications are
     * ignored.
     */
    private byte mStep = RANDOM_BYTE;

    private String mSsid;
    private String mPassword;

    private static final String GET_RANDOM = "random";
    private static final String SEND_COMPLETE = "success";
    /**
     * Sent as a decimal string in the device-info request; send resets it to 0 on each run.
     */
    private int mCloudType = 0;
    /**
     * Error codes passed to mCallback.onFailed; the message string carries the detail.
     */
    public final static int ERR_CONNECT_FAILED = 300;
    public final static int ERR_WRITE_DATA = 350;
    public final static int ERR_NO_FIND_SERVICE = 203;
    public final static int ERR_NO_FIND_SERVICE_CHARACTERISTIC = 204;
    public final static int ERR_NOTIFY_FAILED = 400;
    public final static int ERR_NOTIFY_DATA_PARSE = 401;
    public final static int ERR_NET_DATA = 402;
    public final static int ERR_DATA_ERROR = 502;
    private DeviceResultModel mDeviceResultModel = new DeviceResultModel();
    private BleDevice mDevice;
    private BluetoothGattService mGattService;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattCharacteristic mReadCharacteristic;
    /**
     * Decrypted-reply fragments in arrival order, with mNotifyDataLen holding their summed payload
     * length so they can be joined into one array.
     */
    private LinkedList<byte[]> mNotifyData = new LinkedList<>();
    private int mNotifyDataLen = 0;
    private Context mContext;
    private ConfigurationSplitFactory mSplitFactory;
    /**
     * Hex strings of the session key and IV taken from the decrypted random reply; they encrypt
     * steps 2 to 4 and decrypt their replies.
     */
    private String mDevInfoKey;
    private String mDevInfoIV;

    public SmartBleSetupClient(Application context, Client.Callback callback) {
        super(context, callback);
        mContext = context;
        mSplitFactory = new ConfigurationSplitFactory();
    }

    public void setDevice(BleDevice device) {
        this.mDevice = device;
    }

    @Override
    public void onDestroy() {
        // Tears down the notify subscription and the link when the host is destroyed.
        disconnect();
    }

    @Override
    public void send(String ssid, String password, String broadCastIP) {
        // A device must be set through setDevice before send, because the whole exchange writes to
        // and reads from it.
        if (mDevice == null) {
            mCallback.onFailed(-1, "BleDevice is null");
            return;
        }
        this.mCloudType = 0;
        this.mSsid = ssid;
        this.mPassword = password;
        // Connection result drives the rest: only onConnectSuccess with a matching service and
        // both characteristics starts the exchange.
        BleManager.getInstance().connect(mDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                mCallback.onStepNotify("开始连接蓝牙设备：" + mDevice.getMac());
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                mCallback.onStepNotify("开始连接蓝牙设备[" + bleDevice.getMac() + "]失败");
                mCallback.onFailed(ERR_CONNECT_FAILED, exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mCallback.onStepNotify("开始连接蓝牙设备[" + bleDevice.getMac() + "]成功" + ", status::" + status);
                // Keeps the device instance returned by the connection, which later write and
                // notify calls use.
                mDevice = bleDevice;
                mGattService = gatt.getService(SERVICE_UUID);
                if (mGattService == null) {
                    mCallback.onStepNotify("开始连接蓝牙设备[" + mDevice.getMac() + "]成功" +
                            ", 但是没有找到对应的服务, 将断开蓝牙连接");
                    BleManager.getInstance().disconnect(bleDevice);
                    mCallback.onFailed(ERR_NO_FIND_SERVICE, "没有找到服务[" + SERVICE_UUID + "]");
                } else {
                    Log.d(TAG, "onConnectSuccess: 准备打印[" + mGattService.getUuid().toString() + "]的特性列表");
                    for (UUID uuid : WRITE_UUID) {
                        BluetoothGattCharacteristic tmp = mGattService.getCharacteristic(uuid);
                        if (tmp != null) {
                            mWriteCharacteristic = tmp;
                            mCallback.onStepNotify("写特性使用uuid = [" + uuid.toString() + "]");
                            break;
                        }
                    }
                    if (mWriteCharacteristic != null) {
                        registerNotify(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // Only a successful notify subscription starts step 1; on failure
                                // onNotifyFailure has already reported the error.
                                if (aBoolean == Boolean.TRUE) {
                                    sendRandomData();
                                }
                            }
                        });
                    } else {
                        mCallback.onFailed(ERR_NO_FIND_SERVICE_CHARACTERISTIC, "连接服务成功，但没有找到写特性");
                    }
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Disconnection is only reported; no error or retry is raised here.
                mCallback.onStepNotify("蓝牙设备[" + mDevice.getMac() + "]断开连接, " + "status::" + status);
            }
        });
        // onStart fires right after the connect request is queued, before any connection result.
        mCallback.onStart("");
    }


    public void disconnect() {
        if (mDevice != null) {
            // Notifications are stopped before the link is closed, while the GATT connection can
            // still carry the request.
            stopNotify();
            mCallback.onStepNotify("正在断开蓝牙...");
            BleManager.getInstance().disconnect(mDevice);
            mCallback.onStepNotify("蓝牙已经断开...");
        }
    }

    private void sendRandomData() {
        // Step 1 uses a key derived from the device name as both AES key and IV, since no session
        // key exists yet.
        mStep = RANDOM_BYTE;
        byte[] mKey = getInitKeyData(mDevice.getName());
        mCallback.onStepNotify("发送初始化随机数");
        LogUtils.dTag(TAG, "发送初始化随机数 key：", byteToString(mKey));
        sendData(mWriteCharacteristic.getService().getUuid().toString(),
                mWriteCharacteristic.getUuid().toString(),
                RANDOM_BYTE, GET_RANDOM, mKey, mKey);
    }


    /**
     * Resets the reassembly buffer; sendData calls it before each write so fragments left from an
     * earlier step can't be joined into the next reply.
     */
    private void clearNotifyData() {
        this.mNotifyDataLen = 0;
        mNotifyData.clear();
    }


    /**
     * Step 2 is encrypted with the session key and IV just taken from the random reply.
     */
    private void sendGetDeviceInfo(byte[] mKey, byte[] mIv) {
        mStep = DEV_INFO_BYTE;
        mCallback.onStepNotify("发送获取设备信息数据");
        sendData(mWriteCharacteristic.getService().getUuid().toString(),
                mWriteCharacteristic.getUuid().toString(),
                DEV_INFO_BYTE, mCloudType + "", mKey, mIv);
    }

    private void sendNetInfo() {
        mStep = NET_INFO_BYTE;
        LogUtils.dTag(TAG, "cmd " + mStep, "key:" + mDevInfoKey, "IV:" + mDevInfoIV);
        byte[] mKey = HexAStrUtils.hexToByteArray(mDevInfoKey);
        byte[] mIv = HexAStrUtils.hexToByteArray(mDevInfoIV);
        try {
            // The BSSID of the phone's current Wi-Fi network is what goes into the payload,
            // despite the variable name.
            String broadCastIP = getWifiBSSID();
            if (broadCastIP == null) {
                mCallback.onFailed(ERR_WRITE_DATA, "broadCastIP is null");
                return;
            }
            // Colons are stripped and letters upper-cased, so a MAC-style BSSID becomes 12 hex
            // characters.
            broadCastIP = broadCastIP.replace(":", "").toUpperCase();
            byte[] ssid = mSsid.getBytes("utf-8");
            byte[] password = mPassword.getBytes("utf-8");
            byte[] bssid = broadCastIP.getBytes("utf-8");
            byte[] random = "M8LmQx7ckaVgViHa0CfY4uEVCOQrUEqy".getBytes("utf-8");
            byte[] charset = "GBK".getBytes("utf-8");
            // Seven extra bytes: five length prefixes plus two trailing bytes. For a 4-byte SSID,
            // 8-byte password, 12-byte BSSID, 3-byte charset and the 32-byte fixed string, the
            // array is 4+8+12+3+32+7 = 66 bytes.
            byte[] data = new byte[charset.length + 1 + password.length + 1 + ssid.length + 1 + bssid.length + 1 + 1 + random.length + 1 + 1];

            int count = 0;
            LogUtils.d("count index", count);

            // Fields are written as [length][bytes] in the order ssid, password, bssid, charset,
            // fixed string; count always points at the next length slot.
            data[0] = HexAStrUtils.intToByte(ssid.length);
            System.arraycopy(ssid, 0, data, 1, ssid.length);
            count += 0 + 1 + ssid.length;
            LogUtils.d("count index", count, "ssidBytes.length = " + ssid.length);

            data[count] = HexAStrUtils.intToByte(password.length);
            System.arraycopy(password, 0, data, count + 1, password.length);
            count += 1 + password.length;
            LogUtils.d("count index", count, "passwordBytes.length = " + password.length);

            data[count] = HexAStrUtils.intToByte(bssid.length);
            System.arraycopy(bssid, 0, data, count + 1, bssid.length);
            count += 1 + bssid.length;
            LogUtils.d("count index", count, "gbkBytes.length = " + charset.length);

            data[count] = HexAStrUtils.intToByte(charset.length);
            System.arraycopy(charset, 0, data, count + 1, charset.length);
            count += 1 + charset.length;
            LogUtils.d("count index", count, "bssidBytes.length = " + charset.length);

            data[count] = HexAStrUtils.intToByte(random.length);
            System.arraycopy(random, 0, data, count + 1, random.length);
            count += 1 + random.length;
            LogUtils.d("count index", count, "channel.length = 1");

            // Closes the payload with a one-byte length of 1 followed by the character '0'.
            data[count] = 1;
            data[count + 1] = '0';
            // The fixed string sent to the device is also stored in the result model returned on
            // success.
            mDeviceResultModel.setRandom(new String(random, "utf-8"));
            mCallback.onStepNotify("发送网络配置: ssid = " + mSsid + ", password = ******");
            sendData(mWriteCharacteristic.getService().getUuid().toString(),
                    mWriteCharacteristic.getUuid().toString(),
                    NET_INFO_BYTE, data, mKey, mIv);

        } catch (Exception e) {
            mCallback.onFailed(ERR_WRITE_DATA, "网络配置参数拼接错误:\n" + e.getMessage());
        }
    }


    /**
     * Step 4 tells the device the exchange is over; parseDeviceSendNetData reports success without
     * waiting for this write to finish.
     */
    private void sendComplete() {
        mStep = COMPLETE_BYTE;
        LogUtils.dTag(TAG, "cmd " + mStep, "key:" + mDevInfoKey, "IV:" + mDevInfoIV);
        byte[] mKey = HexAStrUtils.hexToByteArray(mDevInfoKey);
        byte[] mIv = HexAStrUtils.hexToByteArray(mDevInfoIV);

        sendData(mWriteCharacteristic.getService().getUuid().toString(),
                mWriteCharacteristic.getUuid().toString(),
                COMPLETE_BYTE, SEND_COMPLETE, mKey, mIv);
    }

    private void stopNotify() {
        if (mReadCharacteristic != null) {
            mCallback.onStepNotify("完成一次数据接收，关闭notify");
            BleManager.getInstance().stopNotify(mDevice, mReadCharacteristic.getService().getUuid().toString(), mReadCharacteristic.getUuid().toString());
        }
    }

    /**
     * Finds the read characteristic once and reuses it on later calls, then subscribes and reports
     * the result to consumer.
     */
    private void registerNotify(final Consumer<Boolean> consumer) {
        if (mReadCharacteristic == null) {
            for (UUID uuid : READ_UUID) {
                BluetoothGattCharacteristic tmp = mGattService.getCharacteristic(uuid);
                if (tmp != null) {
                    mReadCharacteristic = tmp;
                    mCallback.onStepNotify("读特性使用uuid = [" + uuid.toString() + "]");
                    break;
                }
            }
        }
        if (mReadCharacteristic == null) {
            mCallback.onFailed(ERR_NO_FIND_SERVICE_CHARACTERISTIC, "连接服务成功，但没有找到读特性");
            return;
        }
        BleManager.getInstance().notify(
                mDevice,
                mReadCharacteristic.getService().getUuid().toString(),
                mReadCharacteristic.getUuid().toString(),
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        mCallback.onStepNotify("开始监听蓝牙设备发送过来的信息, 当前 cmd: " + mStep);
                        consumer.accept(true);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        mCallback.onFailed(ERR_NOTIFY_FAILED, exception.getDescription());
                        consumer.accept(false);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(TAG, "onCharacteristicChanged: " + byteToString(data));
                        // Each reply fragment is routed by the step whose request is in flight;
                        // only steps 1 to 3 expect a reply.
                        switch (mStep) {
                            case RANDOM_BYTE:
                                mCallback.onStepNotify("接收到随机数数据: " + byteToString(data));
                                parseDeviceSendRandomData(data);
                                break;
                            case DEV_INFO_BYTE:
                                mCallback.onStepNotify("接收到设备信息数据" + byteToString(data));
                                parseDeviceSendInfoData(data);
                                break;
                            case NET_INFO_BYTE:
                                mCallback.onStepNotify("接收到网络参数设置后的回调" + byteToString(data));
                                parseDeviceSendNetData(data);
                                break;
                        }
                    }
                });
    }

    /**
     * Step 1 reply: reassembles fragments, decrypts with the name-derived key and splits the
     * plaintext into the session key and IV.
     */
    private void parseDeviceSendRandomData(byte[] data) {
        // Returns early until the fragment carrying the end flag arrives; earlier fragments stay
        // queued.
        if (!addNotifyQueue(data)) {
            return;
        }
        byte[] byteData;
        if (!mNotifyData.isEmpty()) {
            int index = 0;
            // Fragments are copied back to back into one array sized by the summed fragment
            // lengths.
            byteData = new byte[mNotifyDataLen];
            for (byte[] tmpByte : mNotifyData) {
                System.arraycopy(tmpByte, 0, byteData, index, tmpByte.length);
                index += tmpByte.length;
            }
            mNotifyData.clear();
            LogUtils.dTag(TAG, "得到的完整数据：", byteToString(byteData));
        } else {
            mCallback.onFailed(ERR_DATA_ERROR, "返回的数据解析后，数据为空， cmd:" + mStep);
            return;
        }
        //解密

        byte[] mKey = getInitKeyData(mDevice.getName());
        LogUtils.dTag(TAG, "接收随机数 key：", byteToString(mKey));
        byte[] decrypted = decryptDevData(byteData, mKey, mKey);
        if (decrypted == null) {
            mCallback.onFailed(ERR_DATA_ERROR, "数据格式错误或解密错误");
            return;
        }
        // The decrypted bytes become lowercase hex and are split in half: 32 decrypted bytes give
        // 64 hex characters, so the first 32 are the key and the last 32 are the IV.
        String de32Data = HexAStrUtils.toHexString(decrypted).toLowerCase();
        LogUtils.dTag(TAG, "de32Data:" + de32Data);
        int keyLen = de32Data.length() / 2;

        mDevInfoKey = de32Data.substring(0, keyLen);
        mDevInfoIV = de32Data.substring(keyLen);
        LogUtils.dTag(TAG, "key:" + mDevInfoKey, "IV:" + mDevInfoIV);
        sendGetDeviceInfo(HexAStrUtils.hexToByteArray(mDevInfoKey), HexAStrUtils.hexToByteArray(mDevInfoIV));
    }

    /**
     * Step 2 reply: after reassembly and decryption, byte 0 is a status code, byte 1 a cloud
     * value, then three length-prefixed UTF-8 strings: device id, product key and version.
     */
    private void parseDeviceSendInfoData(byte[] data) {
        if (!addNotifyQueue(data)) {
            return;
        }
        byte[] byteData;
        if (!mNotifyData.isEmpty()) {
            int index = 0;
            byteData = new byte[mNotifyDataLen];
            for (byte[] tmpByte : mNotifyData) {
                System.arraycopy(tmpByte, 0, byteData, index, tmpByte.length);
                index += tmpByte.length;
            }
            mNotifyData.clear();
            LogUtils.dTag(TAG, "得到的完整数据：", byteToString(byteData));
        } else {
            mCallback.onFailed(ERR_DATA_ERROR, "返回的数据解析后，数据为空， cmd:" + mStep);
            return;
        }
        //解密
        byteData = decryptDevData(byteData, HexAStrUtils.hexToByteArray(mDevInfoKey), HexAStrUtils.hexToByteArray(mDevInfoIV));
        // At least the two status bytes and the first length byte must be present before parsing
        // starts.
        if (byteData == null || byteData.length < 3) {
            mCallback.onFailed(ERR_NOTIFY_DATA_PARSE, "蓝牙设备发送的设备数据解析错误");
            return;
        }
        mDeviceResultModel.setCode(String.valueOf(HexAStrUtils.byteToInt(byteData[0])));
        mDeviceResultModel.setWifiCloud(String.valueOf(HexAStrUtils.byteToInt(byteData[1])));

        try {
            int len;
            byte[] devId;
            int index = 2;
            len = HexAStrUtils.byteToInt(byteData[index]);
            devId = new byte[len];
            // A length byte that runs past the decrypted data makes arraycopy throw, which the
            // catch below reports as ERR_DATA_ERROR.
            System.arraycopy(byteData, index + 1, devId, 0, len);
            mDeviceResultModel.setDeviceId(new String(devId, 0, len, "UTF-8"));

            index += (len + 1);
            len = HexAStrUtils.byteToInt(byteData[index]);
            devId = new byte[len];
            System.arraycopy(byteData, index + 1, devId, 0, len);
            mDeviceResultModel.setProductKey(new String(devId, 0, len, "UTF-8"));

            index += (len + 1);
            len = HexAStrUtils.byteToInt(byteData[index]);
            devId = new byte[len];
            System.arraycopy(byteData, index + 1, devId, 0, len);
            mDeviceResultModel.setVersion(new String(devId, 0, len, "UTF-8"));
            mCallback.onStepNotify("获得设备信息：" + GsonUtils.toJson(mDeviceResultModel));
            // Step 3 starts only after all three strings parse.
            sendNetInfo();
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onFailed(ERR_DATA_ERROR, e.getMessage());
        }

    }

    /**
     * Step 3 reply: status byte 0 equal to 0 means the device accepted the network settings.
     */
    private void parseDeviceSendNetData(byte[] data) {
        if (!addNotifyQueue(data)) {
            return;
        }
        byte[] byteData;
        if (!mNotifyData.isEmpty()) {
            int index = 0;
            byteData = new byte[mNotifyDataLen];
            for (byte[] tmpByte : mNotifyData) {
                System.arraycopy(tmpByte, 0, byteData, index, tmpByte.length);
                index += tmpByte.length;
            }
            mNotifyData.clear();
            LogUtils.dTag(TAG, "得到的完整数据：", byteToString(byteData));
        } else {
            mCallback.onFailed(ERR_NET_DATA, "返回的数据解析后，数据为空， cmd:" + mStep);
            return;
        }
        byteData = decryptDevData(byteData, HexAStrUtils.hexToByteArray(mDevInfoKey), HexAStrUtils.hexToByteArray(mDevInfoIV));
        if (byteData == null || byteData.length < 3) {
            mCallback.onFailed(ERR_NET_DATA, "蓝牙设备发送的网络参数解析错误");
            return;
        }
        int code = HexAStrUtils.byteToInt(byteData[0]);
        if (code == 0) {
            // The completion command is queued and success is reported right away, without waiting
            // for its write callback.
            sendComplete();
            mCallback.onStepNotify("已经完成蓝牙数据交互，即将断开蓝牙");
            mCallback.onSuccess(mDeviceResultModel);
        } else {
            mCallback.onFailed(ERR_NET_DATA, "蓝牙设备发送的网络参数设置失败");
        }

    }

    /**
     * Encrypts the plaintext, frames it with cmd and writes it through BleManager, which chunks it
     * with mSplitFactory; the CRC is computed over the unencrypted data.
     */
    private void sendData(String uuid_service, String uuid_write, byte cmd, byte[] data, byte[] mKey, byte[] mIv) {
        clearNotifyData();

        LogUtils.d("加密前的数据：cmd : " + mStep, "length = " + data.length);
        byte[] aseData = AesCbcPkcUtils.EncryptBackByte(data, mKey, mIv);
        if (aseData == null) {
            mCallback.onFailed(ERR_WRITE_DATA, "发送数据加密错误");
            return;
        }
        LogUtils.d("加密后数据：step" + mStep, byteToString(aseData));

        byte[] mData = getDataBytes(cmd, aseData, data);
        if (mData == null) {
            mCallback.onFailed(ERR_WRITE_DATA, "发送数据错误");
            return;
        }
        mCallback.onStepNotify("发送指令:" + cmd + ", 数据长度：" + mData.length);
        Log.d(TAG, "sendData: " + byteToString(mData));
        // Per-chunk progress is reported through onWriteSuccess; any chunk failure reports
        // ERR_WRITE_DATA.
        BleManager.getInstance().write(
                mDevice,
                uuid_service,
                uuid_write,
                mData,
                mSplitFactory,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        mCallback.onStepNotify("cmd:" + mStep + ", 写数据成功， current: "
                                + current + ", total: " + total + ", 写入的数据 :: " + conver2HexStr(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        mCallback.onFailed(ERR_WRITE_DATA, exception.getDescription());
                    }
                });
    }


    /**
     * String variant used for steps 1, 2 and 4; the string is encrypted by AesCbcPkcUtils and its
     * UTF-8 bytes feed the CRC.
     */
    private void sendData(String uuid_service, String uuid_write, byte cmd, String data, byte[] mKey, byte[] mIv) {
        clearNotifyData();

        byte[] aseData = AesCbcPkcUtils.EncryptBackByte(data, mKey, mIv);
        if (aseData == null) {
            mCallback.onFailed(ERR_WRITE_DATA, "发送数据加密错误");
            return;
        }
        LogUtils.d("加密后数据：step" + mStep, byteToString(aseData));
        byte[] mData = getDataBytes(cmd, aseData, data);
        if (mData == null) {
            mCallback.onFailed(ERR_WRITE_DATA, "发送数据错误");
            return;
        }
        mCallback.onStepNotify("发送指令:" + cmd + ", 数据长度：" + mData.length);
        Log.d(TAG, "sendData: " + byteToString(mData));
        BleManager.getInstance().write(
                mDevice,
                uuid_service,
                uuid_write,
                mData,
                mSplitFactory,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        mCallback.onStepNotify("cmd:" + mStep + ", 写数据成功， current: "
                                + current + ", total: " + total + ", 写入的数据 :: " + conver2HexStr(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        mCallback.onFailed(ERR_WRITE_DATA, exception.getDescription());
                    }
                });
    }

    /**
     * Despite the name, each byte becomes its unsigned base-2 digits, comma separated: {5, 255}
     * gives "101,11111111".
     */
    private String conver2HexStr(byte[] b) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < b.length; i++) {
            sb.append(Long.toString(b[i] & 0xff, 2) + ",");
        }
        return (sb.toString().substring(0, sb.length() - 1));
    }

    /**
     * Session-independent key for step 1: MD5 of the device name plus a fixed suffix; the same
     * bytes serve as key and IV.
     */
    private byte[] getInitKeyData(String data) {
        if (data == null) {
            return null;
        }
        return MD5Utils.encryptBackByte(data + "anm123##&");
    }

    /**
     * 组包：头部 + 加密数据 + 明文数据的 CRC8
     */
    private byte[] getDataBytes(byte cmd, byte[] encrypt, byte[] data) {
        // Empty ciphertext yields null, which sendData reports as ERR_WRITE_DATA.
        if (encrypt == null || encrypt.length == 0) {
            Log.d(TAG, "异常: 数据内容为null");
            return null;
        }
        int dataLen = encrypt.length;
        int crc = CRC8(data);


        Log.d(TAG, "data = " + HexAStrUtils.toHexString(encrypt));
        Log.d(TAG, "crc = " + crc);

        // Frame layout: byte 0 = 1, byte 1 = cmd, byte 2 = 0, bytes 3-4 = ciphertext length low
        // byte then high byte, ciphertext, then one CRC byte. A 16-byte ciphertext gives a 22-byte
        // frame with bytes 3-4 = 0x10, 0x00.
        byte[] mData = new byte[dataLen + 5 + 1];
        mData[0] = 1;
        mData[1] = cmd;
        mData[2] = 0;
        mData[3] = (byte) (dataLen & 0xff);
        mData[4] = (byte) (dataLen >> 8 & 0xff);
        System.arraycopy(encrypt, 0, mData, 5, dataLen);

        mData[mData.length - 1] = HexAStrUtils.intToByte(crc);

        return mData;
    }

    /**
     * Converts the plaintext string to UTF-8 so the CRC covers the same bytes that were encrypted.
     */
    private byte[] getDataBytes(byte cmd, byte[] data, String dataStr) {
        try {
            byte[] dataOld = dataStr.getBytes("utf-8");
            return getDataBytes(cmd, data, dataOld);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CRC-8 with polynomial 0x31 and initial value 0, most significant bit first. Bits above bit
     * 7, from the shifts or from sign extension of negative bytes, never reach the bit-7 test, so
     * the low byte holds the CRC that intToByte puts in the frame.
     */
    private int CRC8(byte[] dataChar) {
        int size = dataChar.length;
        int crc = 0x00;

        int j;
        for (int i = 0; i < size; i++) {
            crc ^= dataChar[i];
            for (j = 8; j > 0; j--)
                if ((crc & 0x80) != 0)
                    crc = (crc << 1) ^ 0x31; // 多项式P
                else
                    crc = crc << 1;
        }
        return crc;
    }

    /**
     * Parses one notification fragment: byte 0 has the end flag in its top bit and the payload
     * length in the low seven bits, byte 1 is a sequence number, the payload follows. Returns true
     * only for the last fragment.
     */
    private boolean addNotifyQueue(byte[] data) {
        boolean isEnd = false;
        // A fragment needs at least the two header bytes plus one payload byte; shorter ones
        // report ERR_DATA_ERROR and leave the queue as it is.
        if (data.length <= 2) {
            mCallback.onFailed(ERR_DATA_ERROR, "蓝牙返回来的数据错误，当前CMD:" + mStep);
            return false;
        }
        int head = data[0];
        LogUtils.dTag(TAG, "是不是最后一条数据", head >> 7);
        // The sequence number is only logged; fragments are joined in arrival order.
        byte byteIndex = (byte) (data[1] & 0xff); //序号
        isEnd = HexAStrUtils.byteToInt((byte) (head >> 7)) > 0;

        //最高位为结束标志，去掉后为长度
        if (isEnd) {
            // Removes the end flag: for 0x94 the fragment is final and its payload length is 0x14
            // = 20 bytes.
            head = (byte) (head - 128);
        }
        int len = HexAStrUtils.byteToInt((byte) head); //数据长度

        LogUtils.dTag(TAG, "序号：" + byteIndex, len);
        mNotifyDataLen += len;
        byte[] mData = new byte[len];
        // The payload is taken from offset 2 with the header length; bytes after it in the
        // notification are dropped.
        System.arraycopy(data, 2, mData, 0, len);

        mNotifyData.offer(mData);
        return isEnd;
    }

    /**
     * 解包
     */
    private byte[] decryptDevData(byte[] data, byte[] sKey, byte[] sIv) {
        // A reply frame is accepted if byte 0 is 1 or byte 1 is 0x80; then the 5-byte header and
        // the trailing CRC byte are stripped before decryption.
        if (HexAStrUtils.byteToInt(data[0]) == HexAStrUtils.byteToInt(RANDOM_BYTE)
                || HexAStrUtils.byteToInt(data[1]) == HexAStrUtils.byteToInt(ANSWER_BYTE)) {
            int dataLen = data.length - 6;
            byte[] realData = new byte[dataLen];
            System.arraycopy(data, 5, realData, 0, dataLen);
            LogUtils.dTag(TAG, "真实数据：", HexAStrUtils.toHexString(realData), (byte) (data[4] << 8 & 0xff) | (byte) (data[3] & 0xff));
            try {
                // NoPadding leaves any padding in the result, so parsers read fields by their
                // length prefixes and ignore trailing bytes.
                return EncryptUtils.decryptAES(realData, sKey, "AES/CBC/NoPadding", sIv);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Log.d(TAG, "不符合协议");
        return null;
    }

    /**
     * Lowercase two-digit hex of each byte, e.g. {0x0a, 0xff} gives "0aff"; the result is also
     * written to the log.
     */
    public static String byteToString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(String.format("%02x", b[i] & 0xFF));
        }
        Log.d("Ble", "byteToString: " + sb.toString());
        return sb.toString();
    }

    private static String getRandomCallBackDev() {
        // MD5 hex string, through MD5Utils.encrypt32, of a random integer from 0 to 9999.
        return MD5Utils.encrypt32(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * BSSID of the Wi-Fi network the phone is connected to, or null when no context is set;
     * sendNetInfo fails with ERR_WRITE_DATA on null.
     */
    public String getWifiBSSID() {
        if (mContext != null) {
            WifiManager wifi_service = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifi_service.getConnectionInfo();
            return wifiinfo.getBSSID();
        }
        return null;
    }
}
