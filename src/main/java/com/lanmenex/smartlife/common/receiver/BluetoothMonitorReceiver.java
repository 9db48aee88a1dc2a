/*
 * Forwards Bluetooth broadcasts to one listener: an adapter state change becomes onStateChange
 * with the new state, and an ACL connect or disconnect becomes onDeviceStateChange with the device
 * and true or false; every other action is dropped.
 */
package com.lanmenex.smartlife.common.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙状态监听：蓝牙开关状态变化、设备连接/断开。由使用者自行注册和注销，
 * 需要的 action 由注册时的 IntentFilter 决定。
 */
public class BluetoothMonitorReceiver extends BroadcastReceiver {

    public interface OnStateChangeListener {
        /**
         * The adapter state, one of BluetoothAdapter.STATE_OFF, STATE_TURNING_ON, STATE_ON and
         * STATE_TURNING_OFF.
         */
        void onStateChange(int state);

        /**
         * A device's ACL link came up (connected) or went down.
         */
        void onDeviceStateChange(BluetoothDevice device, boolean connected);
    }

    private final OnStateChangeListener mListener;

    public BluetoothMonitorReceiver(OnStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // With no listener there is no one to tell, and an intent without an action matches no
        // case, so both return early.
        if (mListener == null || action == null) {
            return;
        }
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // If the intent lacks EXTRA_STATE, BluetoothAdapter.ERROR is passed on, which is
                // none of the four states onStateChange documents.
                mListener.onStateChange(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR));
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // getParcelableExtra returns null when EXTRA_DEVICE is absent, so the listener can
                // be handed a null device here and below.
                mListener.onDeviceStateChange(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), true);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                mListener.onDeviceStateChange(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), false);
                break;
            default:
                break;
        }
    }
}
