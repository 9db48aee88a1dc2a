package com.lanmenex.smartlife.common.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;

import java.util.Locale;

/**
 * 定位: the device's position from Android's LocationManager, asked of every provider that is on.
 * Each fix goes to {@link #getLocationResult()} and to the listener, on the main thread, until
 * {@link #stop()}.
 */
public class LocationClient {

    public interface OnLocationListener {
        void onLocation(Location location);
    }

    private static volatile LocationClient sInstance;

    private final MutableLiveData<Location> mLocationResult = new MutableLiveData<>();
    private LocationManager mLocationManager;
    private OnLocationListener mListener;

    private final LocationListener mSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            mLocationResult.setValue(location);
            if (mListener != null) {
                mListener.onLocation(location);
            }
        }

        // Still abstract before API 29.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };

    private LocationClient() {
    }

    public static LocationClient getInstance() {
        if (sInstance == null) {
            synchronized (LocationClient.class) {
                if (sInstance == null) {
                    sInstance = new LocationClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * The last position found.
     */
    public LiveData<Location> getLocationResult() {
        return mLocationResult;
    }

    /**
     * Asks for the position again (an earlier start ends first). Without the location permission
     * no fix comes. Android's location names no places, so the locale (the language of place
     * names) is not needed here.
     */
    @SuppressLint("MissingPermission")
    public LocationClient start(Context context, Locale locale) {
        stop();
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, mSystemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtils.e("no location permission", e);
        }
        return this;
    }

    public LocationClient setLocationListener(OnLocationListener listener) {
        mListener = listener;
        return this;
    }

    public void stop() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mSystemListener);
        }
    }

    /**
     * Stops and forgets the listener; the last result stays.
     */
    public void destroy() {
        stop();
        mLocationManager = null;
        mListener = null;
    }
}
