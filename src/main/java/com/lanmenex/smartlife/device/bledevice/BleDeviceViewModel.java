/*
 * Drives BLE device discovery and saving. scan() runs a ten-second scan for names starting with
 * "hi", drops devices whose MAC is already stored for the current house, and then
 * fetchProductInfo() looks up product details by the name suffix and publishes the list through
 * mBleData. addDevices2DB() converts the chosen devices to DeviceDetail rows on an io thread and
 * reports them through mAddResult. Loading and error state go through the base class's LiveData
 * events. Each Rx subscription is kept in mDisposables and disposed in onCleared(), which also
 * cancels a running scan.
 */
package com.lanmenex.smartlife.device.bledevice;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScanRuleConfig;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.scan.callback.BleScanCallback;
import com.lanmenex.smartlife.device.client.channel.ble.scan.data.BleScanState;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductSimpleInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BleDeviceViewModel extends BaseFragmentsViewModel<BleDeviceModel> {

    /**
     * Subscriptions are only ever added, never removed, so the list grows with each scan or save
     * until onCleared disposes them.
     */
    private final ArrayList<Disposable> mDisposables = new ArrayList<>();

    /**
     * Passed to the scan rule so only devices whose name begins with this prefix are reported.
     */
    public final String PREFIX_BLE_NAME = "hi";

    /**
     * Copied into every DeviceDetail that convert2DBEntity builds, so the caller sets it and icon
     * before calling addDevices2DB; all devices saved in one call share the same value.
     */
    public String productKey;
    public String icon;

    private final MutableLiveData<List<BleDevice>> mBleData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mBleEnableEvent = new MutableLiveData<>();
    private final MutableLiveData<List<DeviceDetail>> mAddResult = new MutableLiveData<>();

    public BleDeviceViewModel(Application application, BleDeviceModel model) {
        super(application, model);
    }

    protected void addDisposable(Disposable d) {
        mDisposables.add(d);
    }

    public MutableLiveData<List<BleDevice>> getBleData() {
        return mBleData;
    }

    public MutableLiveData<Boolean> getBleEnableEvent() {
        return mBleEnableEvent;
    }

    public LiveData<List<DeviceDetail>> getAddResult() {
        return mAddResult;
    }

    public void checkEnableAndScan() {
        // Only reports whether Bluetooth is on; the observer decides whether to call scan().
        mBleEnableEvent.postValue(BleScannerManager.getInstance().isBlueEnable());
    }

    public void scan() {
        // 显示加载状态
        getShowLoadingViewEvent().postValue(Boolean.TRUE);
        LogUtils.e("开始扫描");

        // No subscribeOn is applied, so the map step, including its database read, runs on
        // whichever thread delivers onScanFinished.
        this.bleDeviceScan().subscribe(new Observer<List<BleDevice>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<BleDevice> bleDeviceModels) {
                // A list that is empty after filtering shows an error; onComplete then still hides
                // the loading view.
                if (bleDeviceModels != null && !bleDeviceModels.isEmpty()) {
                    // The product lookup is asynchronous, so onComplete usually hides the loading
                    // view before the product info arrives.
                    BleDeviceViewModel.this.fetchProductInfo(bleDeviceModels);
                } else {
                    BleDeviceViewModel.this.getShowErrorViewEvent()
                            .postValue(ViewState.ofError(-1, "ble devices is empty"));
                }
            }

            @Override
            public void onError(Throwable e) {
                BleDeviceViewModel.this.getShowErrorViewEvent()
                        .postValue(ViewState.ofError(-1, e.getMessage()));
                // onComplete does not follow an error, so the loading view is hidden here.
                BleDeviceViewModel.this.getShowLoadingViewEvent().postValue(Boolean.FALSE);
            }

            @Override
            public void onComplete() {
                BleDeviceViewModel.this.getShowLoadingViewEvent().postValue(Boolean.FALSE);
            }
        });
    }

    private Observable<List<BleDevice>> bleDeviceScan() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setmPrefixName(PREFIX_BLE_NAME)
                .setScanTimeOut(10 * 1000)
                .build();
        // The rule is set on the shared scanner singleton before each scan, so it also applies to
        // anything else using that scanner.
        BleScannerManager.getInstance().initScanRule(scanRuleConfig);

        return Observable
                .create((ObservableOnSubscribe<List<BleDevice>>) emitter -> {
                    // The emitter produces one list only when the scan finishes, then completes;
                    // devices seen during the scan are only logged.
                    BleScannerManager.getInstance().scan(new BleScanCallback() {
                        @Override
                        public void onScanStarted(boolean success) {

                        }

                        @Override
                        public void onScanning(BleDevice bleDevice) {
                            if (!TextUtils.isEmpty(bleDevice.getName())) {
                                LogUtils.d(bleDevice.getName());
                            }
                        }

                        @Override
                        public void onScanFinished(List<BleDevice> scanResultList) {
                            emitter.onNext(scanResultList);
                            emitter.onComplete();
                        }
                    });
                })
                .map(bleDevices -> {
                    // An empty scan result skips the database read.
                    if (bleDevices.isEmpty()) {
                        return bleDevices;
                    }

                    List<BleDevice> result;
                    // 过滤掉已经在数据库中的设备， 不在进行展示
                    List<DeviceDetail> deviceModels = mModel.loadLocalBleDevices();
                    if (deviceModels != null && !deviceModels.isEmpty()) {
                        ArrayList<BleDevice> newDevices = new ArrayList<>();
                        for (BleDevice bleDeviceModel : bleDevices) {
                            boolean isContain = false;
                            // Example: scanned A, B and C with B already stored gives A and C; the
                            // inner loop keeps running after a match, which does not change the
                            // result.
                            for (DeviceDetail deviceDetail : deviceModels) {
                                if (TextUtils.equals(deviceDetail.getMac(), bleDeviceModel.getMac())) {
                                    LogUtils.d("设备已经存在数据库中", bleDeviceModel.getName());
                                    isContain = true;
                                }
                            }
                            if (!isContain) {
                                newDevices.add(bleDeviceModel);
                            }
                        }
                        result = newDevices;
                    } else {
                        result = bleDevices;
                    }
                    return result;
                });
    }

    public void fetchProductInfo(final List<BleDevice> bleDevices) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bleDevices.size(); i++) {
            BleDevice device = bleDevices.get(i);
            // The product key is the device name after its first three characters; for example
            // "hi_ABC123" gives "ABC123". Names of three characters or fewer are skipped, and if
            // none qualify an empty string is sent.
            if (device.getDevice() != null && device.getDevice().getName() != null && device.getDevice().getName().length() > 3) {
                // A comma goes before every key except the first, giving for example
                // "ABC123,XYZ9".
                builder.append(builder.length() > 0 ? "," : "");
                builder.append(device.getDevice().getName().substring(3));
            }
        }
        mModel.fetchInfoByProductKey(builder.toString(), new OnViewStateCallback<WCloudArrayProductSimpleInfo>() {
            @Override
            public void onCallback(ViewState<WCloudArrayProductSimpleInfo> state) {
                state.onSuccess(new Consumer<WCloudArrayProductSimpleInfo>() {
                    @Override
                    public void accept(WCloudArrayProductSimpleInfo wCloudArrayProductSimpleInfo) {
                        if (wCloudArrayProductSimpleInfo != null && wCloudArrayProductSimpleInfo.getList() != null) {
                            for (WCloudProductSimpleInfo simpleInfo : wCloudArrayProductSimpleInfo.getList()) {
                                for (BleDevice bleDevice : bleDevices) {
                                    // The same suffix rule matches products back to devices; every
                                    // device sharing a key gets that product's name, key and icon,
                                    // and devices without a match keep their fields unchanged.
                                    if (bleDevice.getDevice() != null && bleDevice.getDevice().getName() != null && bleDevice.getDevice().getName().length() > 3
                                            && TextUtils.equals(bleDevice.getDevice().getName().substring(3), simpleInfo.getProduct_key())) {
                                        bleDevice.setProductName(simpleInfo.getProduct_name());
                                        bleDevice.setProductKey(simpleInfo.getProduct_key());
                                        bleDevice.setProductIcon(simpleInfo.getProduct_icon());
                                    }
                                }
                            }
                        }

                        // Both the success and error paths navigate and post the same list, so the
                        // devices are shown even when the product lookup fails.
                        BleDeviceViewModel.this.navigate(1);
                        BleDeviceViewModel.this.mBleData.postValue(bleDevices);
                    }
                }).onError(new Consumer<ViewState.Error<WCloudArrayProductSimpleInfo>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudArrayProductSimpleInfo> wCloudArrayProductSimpleInfoError) {
                        // The error is shown, but the unenriched devices are still posted below.
                        BleDeviceViewModel.this.getShowErrorViewEvent().postValue(wCloudArrayProductSimpleInfoError);

                        BleDeviceViewModel.this.navigate(1);
                        BleDeviceViewModel.this.mBleData.postValue(bleDevices);
                    }
                });
            }
        });
    }

    public void addDevices2DB(BleDevice deviceModel) {
        // Wraps the single device in a one-element list so both overloads share the same path.
        this.addDevices2DB(Arrays.asList(deviceModel));
    }

    public void addDevices2DB(List<BleDevice> deviceModels) {
        // A null or empty list returns without touching the database or posting a result.
        if (deviceModels == null || deviceModels.isEmpty()) {
            return;
        }

        Observable.just(deviceModels)
                .map(new Function<List<BleDevice>, List<DeviceDetail>>() {
                    @Override
                    public List<DeviceDetail> apply(List<BleDevice> deviceModels) throws Exception {
                        List<DeviceDetail> deviceModelList = new ArrayList<>();
                        for (BleDevice bleDevice : deviceModels) {
                            // Conversion and insert both happen inside map, so subscribeOn moves
                            // the database write onto an io thread.
                            deviceModelList.add(convert2DBEntity(bleDevice));
                        }
                        mModel.insertBleDeviceToDB(deviceModelList);
                        return deviceModelList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DeviceDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<DeviceDetail> result) {
                        // The posted rows are the converted entities, carrying the MAC-based
                        // device ids and the shared product key and icon.
                        mAddResult.postValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from conversion or insert ends up here and is shown as the
                        // save-failed string.
                        getShowErrorViewEvent().postValue(
                                ViewState.ofError(-1, getApplication().getString(R.string.scene_save_fail)));
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                });
    }

    private DeviceDetail convert2DBEntity(BleDevice deviceModel) {
        DeviceDetail deviceDetail = new DeviceDetail();
        // 设置绑定时间为五年后的今天
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a Feb 29 start moves five years ahead to a non-leap
        // year and rolls over to March 1.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 5);

        deviceDetail.setBindTime(calendar.getTimeInMillis());
        deviceDetail.setName(getApplication().getString(R.string.device_default_name));
        deviceDetail.setHouseId(mModel.getHouseId());
        // New rows start offline with the switch off.
        deviceDetail.setOnline("0");
        deviceDetail.setSwitchStatus(0);
        deviceDetail.setMac(deviceModel.getMac());
        // The MAC serves as both mac and device id, and the scan filter compares stored rows to
        // new scans by the MAC.
        deviceDetail.setDeviceId(deviceModel.getMac());
        deviceDetail.setDeviceType("local_ble");
        deviceDetail.setOwnerId(mModel.getUserId());
        deviceDetail.setProductKey(productKey);
        deviceDetail.setIcon(icon);
        return deviceDetail;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The scan runs on the scanner singleton, so it is cancelled here even though disposing
        // the Rx stream alone would not stop it.
        if (BleScannerManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleScannerManager.getInstance().cancelScan();
        }

        // Disposes every subscription still active, including a pending save started by
        // addDevices2DB.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
