package com.lanmenex.smartlife.device.client.channel.ble.scan;

/**
 * What a scan keeps (names starting with the prefix; all when it is null) and how long it runs.
 * autoConnect records the caller's wish; the scanner itself connects to nothing.
 */
public class BleScanRuleConfig {
    private final String mPrefixName;
    private final long mScanTimeOut;
    private final boolean mAutoConnect;

    private BleScanRuleConfig(Builder builder) {
        mPrefixName = builder.mPrefixName;
        mScanTimeOut = builder.mScanTimeOut;
        mAutoConnect = builder.mAutoConnect;
    }

    public String getPrefixName() {
        return mPrefixName;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private String mPrefixName;
        private long mScanTimeOut = 10 * 1000;
        private boolean mAutoConnect;

        public Builder setmPrefixName(String prefixName) {
            mPrefixName = prefixName;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            mScanTimeOut = scanTimeOut;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            mAutoConnect = autoConnect;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
