/*
 * Runs Wi-Fi provisioning of a device over Bluetooth by configuring the BleLinker returned by
 * BleLinker.getInstance and turning its listener callbacks into Client.Callback events. The
 * constructor initialises the linker and registers this object as its listener. setBluetoothDevice
 * has to be called before send, because send passes the stored device to start. During a run,
 * onModuleId records the device id and checks its domain. onFinished then reports success only if
 * that result survived, and onDestroy tears the linker down.
 */
package com.lanmenex.smartlife.device.client.internal;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.DeviceResultModel;
import com.lanmenex.smartlife.device.client.SendClient;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.GTransformer;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkedModule;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkingError;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkingProgress;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.OnLinkListener;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.bleLink.BleLinker;

/**
 * HiFEN设备配网
 */
public class BleLinkerClient extends SendClient implements OnLinkListener {

    private BleLinker mBleLinker;
    /**
     * Created in onModuleId and cleared at the start of send or when an id is rejected; onFinished
     * picks success or failure by whether it is still non-null.
     */
    private DeviceResultModel mResultModel;
    /**
     * Passed unchanged to BleLinker.start; stays null if setBluetoothDevice was never called.
     */
    private BluetoothDevice bluetoothDevice;

    public BleLinkerClient(Application context, Client.Callback callback) {
        super(context, callback);
        mBleLinker = BleLinker.getInstance(context);
        mBleLinker.init();
        mBleLinker.setOnLinkListener(this);
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public void send(String ssid, String password, String baseUrl) {
        // Clears any id from an earlier run so a run that never reports an id cannot end in
        // success.
        mResultModel = null;
        // The token is appended with "&": baseUrl "a=1" and token "abc" give user data
        // "a=1&token=abc"; with an empty token the base URL is sent as is.
        StringBuilder userData = new StringBuilder(baseUrl);
        if (!TextUtils.isEmpty(mToken)) {
            // Only ever set to true here; this method does not reset it when a later send has no
            // token.
            mBleLinker.setHasToken(true);
            userData.append("&token=").append(mToken);
        }
        // The password is masked so it never reaches the step log.
        mCallback.onStepNotify("ssid = " + ssid + ", password = ******");
        mBleLinker.setSsid(ssid);
        mBleLinker.setPassword(password);
        mBleLinker.setUserData(userData.toString());
        mBleLinker.setBleName("AZ");
        mCallback.onStepNotify("set userData:: " + mBleLinker.getUserData());
        // A failure to start is reported through onFailed alone; onStart follows only a start.
        try {
            mBleLinker.start(bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onFailed(-1, e.getMessage());
            return;
        }
        mCallback.onStart(null);
    }

    @Override
    public void onModuleLinked(LinkedModule linkedModule) {
        LogUtils.d(linkedModule.toString());
    }

    @Override
    public void onModuleLinkTimeOut() {
        // A link timeout is reported with code 300.
        mCallback.onFailed(300, "time out");
    }

    @Override
    public void onDataNotified(byte[] data) {
        // The payload is decoded with the platform default charset and logged both as spaced hex
        // and as text.
        String result = new String(data);
        String message = String.format("hex-%s text-%s", GTransformer.bytes2HexStringWithWhitespace(data), result);
        mCallback.onStepNotify("onDataNotified :: " + message);
    }

    /**
     * uuid有两种方式：
     * 1.只返回deviceId;
     * 2."deviceId@域"
     *
     * @return true:go ahead，false:stop link.
     */
    @Override
    public boolean onModuleId(String uuid) {
        LogUtils.d("uuid = " + uuid);
        mCallback.onStepNotify("uuid = " + uuid);
        mResultModel = new DeviceResultModel();
        // With "@", the part after it must be "all" or equal mDomain: "abc@cn" with mDomain "cn"
        // stores id "abc" and returns true.
        if (uuid != null && uuid.contains("@")) {
            try {
                // For "12345@", split drops the trailing empty part, so idResult[1] throws; the
                // catch then clears the result and reports the failure.
                String[] idResult = uuid.split("@");
                mResultModel.setDeviceId(idResult[0]);
                String domain = idResult[1];
                if (TextUtils.equals(domain, "all") || TextUtils.equals(mDomain, domain)) {
                    return true;
                }
                mResultModel = null;
                mCallback.onFailed(-1, "不符合设备支持的域：" + domain + ", 当前环境域：" + mDomain);
                // Rejecting the domain also destroys the linker so the run stops here.
                mBleLinker.destroy();
                return false;

            } catch (Exception e) {
                LogUtils.i(e.toString(), e);
                mResultModel = null;
                mCallback.onFailed(-1, "bad uuid: " + uuid);
            }
            // Reached after the catch, so a malformed id also stops the link.
            return false;
        }
        // Without "@" the whole uuid, null included, becomes the device id.
        mResultModel.setDeviceId(uuid);
        return true;
    }

    @Override
    public void onFinished() {
        LogUtils.d("======= onFinished =======", mResultModel);
        // Null here means no id arrived or it was rejected, so the run is reported as a failure.
        if (mResultModel != null) {
            mCallback.onSuccess(mResultModel);
            return;
        }
        mCallback.onFailed(-1, "没找到设备或超时，查看onProgress打印的日志");
    }

    @Override
    public void onError(LinkingError linkingError) {
        // Linking errors use code 500 with the enum constant name as the message.
        mCallback.onFailed(500, linkingError.name());
    }

    @Override
    public void onProgress(LinkingProgress linkingProgress) {
        mCallback.onStepNotify("当前进度：" + linkingProgress.name());
    }

    @Override
    public void onBluetoothEnabledChanged(boolean isEnabled) {

    }

    @Override
    public void onWifiConnectivityChanged(boolean isConnected, String ssid, WifiInfo wifiInfo) {

    }

    @Override
    public void onDestroy() {
        mBleLinker.destroy();
    }
}
