/*
 * Runs one provisioning attempt at a time from a single process-wide instance. start ends any
 * earlier run and arms a 60-second time-out, then connects to the given device or scans by name
 * prefix and connects to the first hit. Once connected, send picks the characteristics, enables
 * notifications and only then writes the settings() payload. The first notification after that
 * ends the run in onModuleAnswer. mRunning and mModule are the state the scan, connect, time-out
 * and notification callbacks check; stop() clears both, cancels the time-out and disconnects. The
 * listener and SSID must be set before start.
 */
package com.lanmenex.smartlife.device.client.channel.ble.hifen.bleLink;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkedModule;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkingError;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.LinkingProgress;
import com.lanmenex.smartlife.device.client.channel.ble.hifen.ble.OnLinkListener;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScanRuleConfig;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.scan.callback.BleScanCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleGattCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleNotifyCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleWriteCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's side of the "BLE link" Wi-Fi provisioning of a module, in its plainest form (the
 * module's side is not in the app; all of it is inferred from BleLinkerClient): connect to the
 * given module, or to the first one found whose name starts with the BLE name; in its services take
 * the first characteristic that notifies and the first that can be written; write
 * [hasToken, len, ssid, len, password, len low, len high, user data] (UTF-8) in 20-byte packets;
 * the module answers its id as text in one notification. An accepted id finishes the run; no id
 * within the time-out ends it with onModuleLinkTimeOut.
 */
public class BleLinker {
    /**
     * 60 × 1000 = 60000 ms, one budget for the whole run: scan, connect, write and waiting for the
     * id.
     */
    private static final long TIME_OUT_MS = 60 * 1000;
    /**
     * One instance; it keeps only the application context, so the static reference holds no
     * Activity.
     */
    private static BleLinker sInstance;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnLinkListener mListener;
    private boolean mHasToken;
    private String mSsid;
    private String mPassword;
    private String mUserData;
    private String mBleName;
    private BleDevice mModule;
    /**
     * True from start until stop or fail; callbacks that find it false do nothing.
     */
    private boolean mRunning;
    /**
     * The mRunning check skips a run that already ended. stop() runs before the listener call, so
     * a new start from inside onModuleLinkTimeOut begins from a clean state.
     */
    private final Runnable mTimeOut = () -> {
        if (mRunning) {
            stop();
            mListener.onModuleLinkTimeOut();
        }
    };
    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as STATE_OFF. Only ON and OFF are forwarded, so the TURNING_ON
            // and TURNING_OFF steps never reach the listener.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (mListener != null && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                mListener.onBluetoothEnabledChanged(state == BluetoothAdapter.STATE_ON);
            }
        }
    };
    /**
     * Keeps repeated init calls from registering the receiver twice.
     */
    private boolean mReceiverRegistered;

    private BleLinker(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleLinker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleLinker(context);
        }
        return sInstance;
    }

    public void init() {
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            mReceiverRegistered = true;
        }
        // init clears the token flag on every call, so setHasToken must come after init or it is
        // lost.
        mHasToken = false;
    }

    public void setOnLinkListener(OnLinkListener listener) {
        mListener = listener;
    }

    public void setHasToken(boolean hasToken) {
        mHasToken = hasToken;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUserData(String userData) {
        mUserData = userData;
    }

    public String getUserData() {
        return mUserData;
    }

    public void setBleName(String bleName) {
        mBleName = bleName;
    }

    public void start(BluetoothDevice device) {
        // Password and user data may stay null; settings() writes them as empty, with length 0.
        if (mListener == null || mSsid == null) {
            throw new IllegalStateException("listener and ssid must be set before start");
        }
        // Ends any previous run first: cancels its time-out and disconnects its module.
        stop();
        mRunning = true;
        // Armed before either path starts, so a scan that finds nothing and a connect that hangs
        // are both bounded.
        mMainHandler.postDelayed(mTimeOut, TIME_OUT_MS);
        if (device != null) {
            connect(new BleDevice(device));
            return;
        }
        mListener.onProgress(LinkingProgress.SCAN_MODULE);
        // Only devices whose name starts with mBleName are reported.
        BleScannerManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().setmPrefixName(mBleName).build());
        BleScannerManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // mModule == null lets only the first hit connect. connect sets mModule before
                // cancelScan, so onScanFinished then sees a module and does not report
                // MODULE_NOT_FOUND.
                if (mRunning && mModule == null) {
                    connect(bleDevice);
                    BleScannerManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The scan ended with no match while the run was still live.
                if (mRunning && mModule == null) {
                    fail(LinkingError.MODULE_NOT_FOUND);
                }
            }
        });
    }

    public void destroy() {
        stop();
    }

    /**
     * Safe to call when no run is active: each step simply finds nothing to undo.
     */
    private void stop() {
        mRunning = false;
        mMainHandler.removeCallbacks(mTimeOut);
        if (mModule != null) {
            BleManager.getInstance().disconnect(mModule);
            mModule = null;
        }
    }

    private void fail(LinkingError error) {
        stop();
        mListener.onError(error);
    }

    private void connect(BleDevice module) {
        // Set before connecting so each callback can compare against it. A callback for another
        // module, or one that arrives after stop set it to null, fails the identity check and is
        // ignored.
        mModule = module;
        mListener.onProgress(LinkingProgress.CONNECT_MODULE);
        BleManager.getInstance().connect(module, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (mRunning && mModule == module) {
                    // Cleared before fail so that stop() does not disconnect a connection that
                    // never came up.
                    mModule = null;
                    fail(LinkingError.CONNECT_FAILED);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (mRunning && mModule == module) {
                    send(gatt);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }

    private void send(BluetoothGatt gatt) {
        BluetoothGattCharacteristic write = null;
        BluetoothGattCharacteristic notify = null;
        // Takes the first match over all services in order. One characteristic with both kinds of
        // property can serve as both write and notify.
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int properties = c.getProperties();
                if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = c;
                }
                if (notify == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notify = c;
                }
            }
        }
        if (write == null || notify == null) {
            fail(LinkingError.CHARACTERISTIC_NOT_FOUND);
            return;
        }
        // Copied into a variable that is never reassigned, because write changes in the loop and
        // so cannot be captured by the anonymous callback.
        BluetoothGattCharacteristic writeCharacteristic = write;
        // Notifications are switched on before anything is written, so the module's answer cannot
        // arrive before anyone is listening for it.
        BleManager.getInstance().notify(mModule, notify.getService().getUuid().toString(), notify.getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        mListener.onProgress(LinkingProgress.SEND_DATA);
                        BleManager.getInstance().write(mModule, writeCharacteristic.getService().getUuid().toString(),
                                writeCharacteristic.getUuid().toString(), settings(), true, 20L, new BleWriteCallback() {
                                    @Override
                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                        // current equals total only after the last packet, so
                                        // WAIT_MODULE_ID is reported once.
                                        if (current == total) {
                                            mListener.onProgress(LinkingProgress.WAIT_MODULE_ID);
                                        }
                                    }

                                    @Override
                                    public void onWriteFailure(BleException exception) {
                                        fail(LinkingError.WRITE_FAILED);
                                    }
                                });
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        fail(LinkingError.NOTIFY_FAILED);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Notifications that arrive after stop are dropped.
                        if (mRunning) {
                            onModuleAnswer(data);
                        }
                    }
                });
    }

    private void onModuleAnswer(byte[] data) {
        mListener.onDataNotified(data);
        // The id is the whole notification decoded as UTF-8 with surrounding whitespace trimmed;
        // for example, the bytes of "AB12\n" give "AB12".
        String moduleId = new String(data, StandardCharsets.UTF_8).trim();
        // Reads mModule before stop() below sets it to null.
        mListener.onModuleLinked(new LinkedModule(mModule.getMac(), moduleId));
        boolean goAhead = mListener.onModuleId(moduleId);
        // Stops in either case, so the connection and time-out are gone. A false from onModuleId
        // only suppresses onFinished.
        stop();
        if (goAhead) {
            mListener.onFinished();
        }
    }

    /**
     * Example with no token, SSID "home", password "12345678" and no user data: 00, 04, "home",
     * 08, "12345678", 00 00, 17 bytes in all. The SSID and password lengths take one byte each.
     * The user-data length is low byte first, so 300 bytes (0x012C) is written as 2C 01.
     */
    private byte[] settings() {
        byte[] ssid = mSsid.getBytes(StandardCharsets.UTF_8);
        byte[] password = (mPassword == null ? "" : mPassword).getBytes(StandardCharsets.UTF_8);
        byte[] userData = (mUserData == null ? "" : mUserData).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(mHasToken ? 1 : 0);
        out.write(ssid.length);
        out.write(ssid, 0, ssid.length);
        out.write(password.length);
        out.write(password, 0, password.length);
        out.write(userData.length & 0xFF);
        out.write(userData.length >> 8 & 0xFF);
        out.write(userData, 0, userData.length);
        return out.toByteArray();
    }
}
