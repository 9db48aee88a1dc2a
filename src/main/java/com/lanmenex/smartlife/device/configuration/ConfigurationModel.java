/*
 * Data layer for the provisioning screen, wrapping product and device repositories. Callback-style
 * HTTP requests are turned into Observables through Observable.create and composed with
 * RxSchedulerUtils.observableToMain. fetchDeviceStatus treats any bind status other than 1 as a
 * WCloudHTTPError, so RetryWithTime polls it about once a second. That polling stops once 90
 * seconds have passed since the retry handler was built. bindDevice fills in the house id before
 * handing the device to the repository.
 */
package com.lanmenex.smartlife.device.configuration;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.common.utils.RxSchedulerUtils;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConfigurationModel extends BaseModel {

    private final ProductRepository mProductRepository;
    private final DeviceRepository deviceRepository;

    public ConfigurationModel(Application application) {
        super(application);
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
        deviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));

    }

    /**
     * 获取产品配网指南
     */
    public void fetchProductGuide(String productKey, OnViewStateCallback<List<WCloudProductGuide>> viewStateCallback) {
        mProductRepository.fetchProductGuide(productKey, viewStateCallback);
    }

    /**
     * 绑定设备
     *
     * @param device         WCloudCreateDevice
     * @param viewStateCallback callback
     */
    public void bindDevice(WCloudCreateDevice device, OnViewStateCallback<WCloudDevice> viewStateCallback) {
        // Any house id already on the device is overwritten with the current one.
        device.setHouse_id(getHouseId());
        deviceRepository.bindDevice(device, viewStateCallback);
    }


    public Observable<WCloudDeviceStatus> fetchDeviceStatus(String deviceId, String productKey, String token) {
        // Each subscription, including each resubscription from retryWhen, sends a fresh request.
        return Observable.<WCloudDeviceStatus>create(e -> deviceRepository.fetchDeviceStatus(deviceId, productKey, token, new WCloudHttpCallback<WCloudDeviceStatus>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceStatus value) {
                if (value.getBindStatus() == 1) {
                    e.onNext(value);
                    e.onComplete();
                } else {
                    // Code -2 is a WCloudHTTPError, so an unbound status counts as retryable and
                    // keeps the polling going.
                    e.tryOnError(new WCloudHTTPError(-2, "error bind status = " + value.getBindStatus()));
                }
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // tryOnError drops the error if the subscriber is already disposed instead of
                // sending it to the global handler.
                e.tryOnError(error);
            }
        })).retryWhen(new RetryWithTime())
                .compose(RxSchedulerUtils.observableToMain());
    }

    public Observable<WCloudParingToken> fetchDeviceParingToken(String productKey, String type, String region) {
        return Observable.<WCloudParingToken>create(e -> deviceRepository.fetchDeviceParingToken(productKey, type, region, new WCloudHttpCallback<WCloudParingToken>() {
            @Override
            public void argHttpSuccessCallback(WCloudParingToken value) {
                e.onNext(value);
                e.onComplete();
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                e.tryOnError(error);
            }
        })).compose(RxSchedulerUtils.observableToMain());
    }

    /**
     * The product's pairing token, from the region of the server the user is on.
     */
    public Observable<WCloudParingToken> fetchDeviceParingToken(ConfigurationParams params) {
        // The region is the host of the service location matching the stored server location.
        String region = WCloudSystemSettings.ServiceLocation.getByValue(getServerLocation()).getHost();
        // The pairing type is sent as its decimal string.
        return fetchDeviceParingToken(params.getProductKey(), String.valueOf(params.getParingType()), region);
    }

    /**
     * 接口出错时每秒重试一次，直到超过90秒
     */
    public static class RetryWithTime implements Function<Observable<Throwable>, ObservableSource<Object>> {
        /**
         * Retry window in milliseconds, 90 seconds.
         */
        private final long mLoopTimes;
        private long mStartTime;

        public RetryWithTime() {
            this.mLoopTimes = 90000;
            this.mStartTime = 0;
            // The start time is taken once, so every later retry is measured from construction.
            this.mStartTime = System.currentTimeMillis();
        }

        @Override
        public ObservableSource<Object> apply(Observable<Throwable> throwableObservable) throws Exception {

            return throwableObservable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                // Only WCloudHTTPError is retried; any other throwable ends the stream at once.
                if (throwable instanceof WCloudHTTPError) {
                    WCloudHTTPError httpError = (WCloudHTTPError) throwable;
                    int code = httpError.getErrorCode();

                    // An error at 30 s waits 1 s and resubscribes, while one at 90.5 s is passed
                    // on as the final error.
                    if ((System.currentTimeMillis() - mStartTime) < mLoopTimes) {
                        LogUtils.eTag(TAG, "errCode = " + code, "errMsg = " + httpError.getMessage(), "重新请求。。。" + ((System.currentTimeMillis() - mStartTime) / 1000));
                        // The timer's single emission tells retryWhen to resubscribe.
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }

                }
                return Observable.error(throwable);
            });
        }
    }


}
