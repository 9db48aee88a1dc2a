package com.lanmenex.smartlife.device.configuration.ble;

import com.lanmenex.smartlife.device.bledevice.fragment.BleScanFragment;

/**
 * Scan page of Bluetooth pairing; it scans exactly as the local Bluetooth screen's scan page.
 */
public class ScanBleFragment extends BleScanFragment {
}
