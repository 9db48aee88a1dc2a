/*
 * Runs one LE scan at a time on the default adapter's scanner. Results arrive on the platform's
 * ScanCallback and are posted to the main thread. There they are filtered by the current rule's
 * prefix and reported once per MAC. Time-out, scan failure and cancelScan all end the scan through
 * cancelScan, which reports everything found. The prefix is read from mRule for each result, so
 * initScanRule also affects a scan that is already running.
 */
package com.lanmenex.smartlife.device.client.channel.ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanmenex.smartlife.device.client.channel.ble.scan.callback.BleScanCallback;
import com.lanmenex.smartlife.device.client.channel.ble.scan.data.BleScanState;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * One LE scan at a time, by the rule last set: each device whose name fits the prefix is reported
 * once; the scan ends after the rule's time-out or on cancelScan.
 */
@SuppressLint("MissingPermission")
public class BleScannerManager {
    private static final BleScannerManager INSTANCE = new BleScannerManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> mFound = new ArrayList<>();
    private BleScanRuleConfig mRule = new BleScanRuleConfig.Builder().build();
    private BleScanState mState = BleScanState.STATE_IDLE;
    private BleScanCallback mCallback;
    private BluetoothLeScanner mScanner;
    /**
     * Held as one Runnable so that removeCallbacks in cancelScan can withdraw exactly this
     * time-out.
     */
    private final Runnable mTimeOut = this::cancelScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Posted to the main thread so that mFound and mState are only touched there; results
            // still queued after a cancel are dropped by onFound.
            mMainHandler.post(() -> onFound(result.getDevice()));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan ends like a cancel, so the caller still gets onScanFinished.
            mMainHandler.post(BleScannerManager.this::cancelScan);
        }
    };

    public static BleScannerManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        mRule = config;
    }

    public BleScanState getScanSate() {
        return mState;
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
        // With Bluetooth off or a scan already running, the caller gets onScanStarted(false) and
        // an empty onScanFinished at once, and any running scan is left untouched.
        if (scanner == null || mState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            callback.onScanFinished(new ArrayList<>());
            return;
        }
        mScanner = scanner;
        mCallback = callback;
        mFound.clear();
        mState = BleScanState.STATE_SCANNING;
        scanner.startScan(mScanCallback);
        callback.onScanStarted(true);
        // A time-out of 0 or less leaves the scan running until cancelScan.
        if (mRule.getScanTimeOut() > 0) {
            mMainHandler.postDelayed(mTimeOut, mRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (mState != BleScanState.STATE_SCANNING) {
            return;
        }
        mState = BleScanState.STATE_IDLE;
        // Only this method clears the scanning state, so a second call, or a time-out after a
        // manual cancel, returns at the top.
        mMainHandler.removeCallbacks(mTimeOut);
        if (isBlueEnable()) {
            mScanner.stopScan(mScanCallback);
        }
        // A copy, so the caller's list is unaffected when the next scan clears mFound.
        mCallback.onScanFinished(new ArrayList<>(mFound));
    }

    private void onFound(BluetoothDevice device) {
        String prefix = mRule.getPrefixName();
        // Devices with no name are always skipped, even with no prefix; with prefix "AB", "AB-12"
        // is kept and "X-AB" is skipped.
        if (mState != BleScanState.STATE_SCANNING || device.getName() == null
                || (prefix != null && !device.getName().startsWith(prefix))) {
            return;
        }
        // Duplicates are checked by MAC across the whole scan, so each device reaches onScanning
        // once.
        for (BleDevice found : mFound) {
            if (TextUtils.equals(found.getMac(), device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device);
        mFound.add(bleDevice);
        mCallback.onScanning(bleDevice);
    }
}
