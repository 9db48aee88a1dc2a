/*
 * Chooses a provisioning sender by connection type and hands it the Wi-Fi SSID and password,
 * together with the domain, base host and token held here. Callers create it with
 * with(application), may call setDomain and setToken, must call use(type) before send, and end
 * with onDestroy. The chosen sender reports progress to mInnerCallback, which logs each event and
 * forwards it to the callback passed to send, so mSendClient and mCallback are the state these
 * calls share.
 */
package com.lanmenex.smartlife.device.client;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.device.client.internal.BleLinkerClient;
import com.lanmenex.smartlife.device.client.internal.CommonClient;
import com.lanmenex.smartlife.device.client.internal.SmartBleSetupClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Client {
    public static final int TYPE_SMART = 1;
    public static final int TYPE_AP = 2;
    public static final int TYPE_BLE = 3;
    public static final int TYPE_GATEWAY = 4;
    public static final int TYPE_ZIG_BEE = 5;
    public static final int TYPE_QR_CODE = 6;
    public static final int TYPE_BLE_LINKER = 7;
    private final Application mApplication;
    private SendClient mSendClient;
    private String mBaseHost;
    private Callback mCallback;
    private String mToken;
    private String mDomain;
    /**
     * Fixed relay given to every sender. Each method checks mCallback for null because onDestroy
     * clears it, so events that arrive after that are only logged.
     */
    private final Callback mInnerCallback = new Callback() {
        @Override
        public void onStart(String token) {
            if (mCallback != null)
                mCallback.onStart(token);
        }

        @Override
        public void onSuccess(DeviceResultModel data) {
            LogUtils.d(data.toString());
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }
        }

        @Override
        public void onStepNotify(String msg) {
            LogUtils.d(msg);
            if (mCallback != null) {
                mCallback.onStepNotify(msg);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            LogUtils.d(code, message);
            if (mCallback != null) {
                mCallback.onFailed(code, message);
            }
        }
    };

    private Client(Application application) {
        mApplication = application;
    }

    public static Client with(Application application) {
        return new Client(application);
    }

    /**
     * Maps the seven types onto three senders; for example, TYPE_GATEWAY (4) and TYPE_ZIG_BEE (5)
     * both get a BleLinkerClient. Each call builds a new sender and replaces the stored one.
     */
    public SendClient use(@Type int type) {
        switch (type) {
            case TYPE_SMART:
            case TYPE_AP:
            case TYPE_QR_CODE:
                mSendClient = new CommonClient(mApplication, mInnerCallback);
                break;
            case TYPE_BLE:
                mSendClient = new SmartBleSetupClient(mApplication, mInnerCallback);
                break;
            case TYPE_BLE_LINKER:
            case TYPE_GATEWAY:
            case TYPE_ZIG_BEE:
                mSendClient = new BleLinkerClient(mApplication, mInnerCallback);
                break;
            default:
                throw new IllegalArgumentException("not find connect type");
        }
        return mSendClient;
    }

    public Client setDomain(String domain, String baseHost) {
        mDomain = domain;
        mBaseHost = baseHost;
        return this;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Domain and token are copied to the sender here rather than in use, so setDomain and setToken
     * calls made after use still take effect. The callback is stored before sending so the
     * sender's earliest events reach it.
     */
    public void send(@NonNull String ssid, @NonNull String password, Callback callback) {
        if (mSendClient == null) {
            throw new IllegalStateException("Must call use(...)");
        }
        mCallback = callback;
        LogUtils.d("ssid = " + ssid, "password = ***", "baseHost = " + mBaseHost, "domain = " + mDomain);
        mSendClient.setDomain(mDomain);
        mSendClient.setToken(mToken);
        mSendClient.send(ssid, password, mBaseHost);
    }

    /**
     * Returns early when no sender exists, so repeated calls do nothing; afterwards send throws
     * until use is called again.
     */
    public synchronized void onDestroy() {
        if (mSendClient == null) return;
        mSendClient.onDestroy();
        mCallback = null;
        mSendClient = null;
    }

    public interface Callback {

        void onStart(String token);

        void onSuccess(DeviceResultModel result);

        void onStepNotify(String msgNotify);

        void onFailed(int errorCode, String msg);

    }


    public static class Domain {

        public static final String CN = "cn";
        public static final String US = "us";
        public static final String EU = "eu";
        public static final String ALL = "all";

        private Domain() {
        }
    }

    /**
     * Source retention means only lint checks the arguments to use; an unlisted int still
     * compiles, and use then throws IllegalArgumentException at run time.
     */
    @IntDef(value = {
            TYPE_SMART,
            TYPE_AP,
            TYPE_BLE,
            TYPE_GATEWAY,
            TYPE_ZIG_BEE,
            TYPE_QR_CODE,
            TYPE_BLE_LINKER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
