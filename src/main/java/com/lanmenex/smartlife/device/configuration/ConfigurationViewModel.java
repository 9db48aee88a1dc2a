package com.lanmenex.smartlife.device.configuration;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.DeviceResultModel;
import com.lanmenex.smartlife.device.client.SendClient;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.internal.BleLinkerClient;
import com.lanmenex.smartlife.device.client.internal.SmartBleSetupClient;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.data.ConfigurationState;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 配网: asks the cloud for a pairing token (unless the device already got one), hands Wi-Fi and
 * token to the device through the product's transport (step 0), waits until the device has joined
 * the cloud with the token (step 1), then binds it to the current house (step 2). All of it must
 * be done within {@link #TIME_OUT_SECONDS}; the first failure ends it.
 */
public class ConfigurationViewModel extends BaseViewModel<ConfigurationModel> {
    private static final long TIME_OUT_SECONDS = 90;

    private final MutableLiveData<ConfigurationState> mBindState = new MutableLiveData<>();
    private final SingleLiveEvent<WCloudDevice> mBindResult = new SingleLiveEvent<>();
    private final MutableLiveData<Long> mTimeOutCount = new MutableLiveData<>();
    private final MutableLiveData<String> mLogcatEvent = new MutableLiveData<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private ConfigurationParams mParams;
    private Client mClient;
    private Client.Callback mNotifyListener;
    private String mToken;
    private boolean mPolling;
    private boolean mFinished;

    public ConfigurationViewModel(@NonNull Application application, ConfigurationModel model) {
        super(application, model);
    }

    public LiveData<ConfigurationState> getBindState() {
        return mBindState;
    }

    public LiveData<WCloudDevice> getBindResult() {
        return mBindResult;
    }

    /**
     * Seconds left.
     */
    public LiveData<Long> getTimeOutCount() {
        return mTimeOutCount;
    }

    /**
     * What the transport and the steps report, one line at a time.
     */
    public LiveData<String> getLogcatEvent() {
        return mLogcatEvent;
    }

    public void setParams(ConfigurationParams params) {
        mParams = params;
    }

    /**
     * Makes the client and the listener that hears the transport's progress; its calls may come on
     * any thread and are handled on the main thread.
     */
    public void registerNotifyListener() {
        mClient = Client.with(getApplication());
        mNotifyListener = new Client.Callback() {
            @Override
            public void onStart(String token) {
                onMain(() -> {
                    log("start");
                    // These types send nothing from the phone: the device gets the Wi-Fi its own
                    // way (listening, its AP page, the QR code), so the cloud is asked at once.
                    int type = mParams.getParingType();
                    if (type == Client.TYPE_SMART || type == Client.TYPE_AP || type == Client.TYPE_QR_CODE) {
                        waitForDevice(null);
                    }
                });
            }

            @Override
            public void onSuccess(DeviceResultModel result) {
                onMain(() -> {
                    log(String.valueOf(result));
                    waitForDevice(result.getDeviceId());
                });
            }

            @Override
            public void onStepNotify(String msgNotify) {
                onMain(() -> log(msgNotify));
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                onMain(() -> {
                    log("failed: " + errorCode + ", " + msg);
                    fail();
                });
            }
        };
    }

    /**
     * Starts pairing; the device is the BLE peripheral for the BLE types, null otherwise.
     */
    public void connect(BluetoothDevice device) {
        if (mParams == null || mClient == null || mFinished) {
            return;
        }
        startCountDown();
        setState(0, ConfigurationState.STATE_RUNNING);
        if (!TextUtils.isEmpty(mParams.getToken())) {
            send(device, mParams.getToken(), null, "");
            return;
        }
        mDisposables.add(mModel.fetchDeviceParingToken(mParams)
                .subscribe(token -> send(device, token.getToken(), token.getDomain(), token.getBase_host()),
                        this::onCloudError));
    }

    private void send(BluetoothDevice device, String token, String domain, String baseHost) {
        if (mFinished) {
            return;
        }
        mToken = token;
        try {
            SendClient sendClient = mClient.use(mParams.getParingType());
            if (sendClient instanceof SmartBleSetupClient) {
                ((SmartBleSetupClient) sendClient).setDevice(device == null ? null : new BleDevice(device));
            } else if (sendClient instanceof BleLinkerClient) {
                ((BleLinkerClient) sendClient).setBluetoothDevice(device);
            }
        } catch (IllegalArgumentException e) {
            log(e.getMessage());
            fail();
            return;
        }
        mClient.setDomain(domain, baseHost == null ? "" : baseHost);
        mClient.setToken(token);
        mClient.send(StringUtils.null2Length0(mParams.getSsid()), StringUtils.null2Length0(mParams.getPassword()), mNotifyListener);
    }

    /**
     * Polls the cloud until the device has joined with the token; deviceId may be null when the
     * transport did not learn it.
     */
    private void waitForDevice(String deviceId) {
        if (mPolling || mFinished) {
            return;
        }
        mPolling = true;
        setState(1, ConfigurationState.STATE_RUNNING);
        mDisposables.add(mModel.fetchDeviceStatus(deviceId, mParams.getProductKey(), mToken)
                .subscribe(status -> {
                    log("device joined the cloud");
                    bind(deviceId);
                }, this::onCloudError));
    }

    private void bind(String deviceId) {
        if (mFinished) {
            return;
        }
        setState(2, ConfigurationState.STATE_RUNNING);
        WCloudCreateDevice request = new WCloudCreateDevice();
        request.setDevice_id(deviceId);
        request.setProduct_key(mParams.getProductKey());
        request.setToken(mToken);
        mModel.bindDevice(request, state -> onMain(() -> state
                .onSuccess(device -> {
                    if (mFinished) {
                        return;
                    }
                    mFinished = true;
                    release();
                    setState(2, ConfigurationState.STATE_DONE);
                    mBindResult.setValue(device);
                })
                .onError(error -> {
                    log("bind failed: " + error.code + ", " + error.message);
                    getShowErrorViewEvent().setValue(error);
                    fail();
                })));
    }

    private void startCountDown() {
        mDisposables.add(Observable.intervalRange(0, TIME_OUT_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .map(tick -> TIME_OUT_SECONDS - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTimeOutCount::setValue, LogUtils::e, () -> {
                    log("time out");
                    fail();
                }));
    }

    private void onCloudError(Throwable throwable) {
        log(String.valueOf(throwable.getMessage()));
        // A device that never joined ends the poll with -2 (not bound yet): a time-out, not an
        // answer to show.
        if (throwable instanceof WCloudHTTPError && ((WCloudHTTPError) throwable).getErrorCode() != -2) {
            WCloudHTTPError error = (WCloudHTTPError) throwable;
            getShowErrorViewEvent().setValue(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
        }
        fail();
    }

    private void fail() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        release();
        setState(mBindState.getValue().getIndex(), ConfigurationState.STATE_FAILED);
    }

    private void release() {
        mDisposables.clear();
        mClient.onDestroy();
    }

    private void setState(int index, int state) {
        mBindState.setValue(new ConfigurationState(index, state));
    }

    private void log(String message) {
        LogUtils.d(message);
        mLogcatEvent.setValue(message);
    }

    private static void onMain(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposables.dispose();
        if (mClient != null) {
            mClient.onDestroy();
        }
    }
}
