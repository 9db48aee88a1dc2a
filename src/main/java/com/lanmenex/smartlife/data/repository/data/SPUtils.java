/*
 * Wraps the MMKV default instance behind a lazily created singleton with typed get and put
 * methods. init must run once with a Context before any read or write, because MMKV has to be
 * initialized before defaultMMKV is used. Every accessor fetches MMKV.defaultMMKV() again on each
 * call, and the put methods return the singleton so writes can be chained.
 */
package com.lanmenex.smartlife.data.repository.data;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.Set;

public final class SPUtils {
    /**
     * volatile so that the double-checked locking in get publishes a fully constructed instance to
     * other threads.
     */
    private static volatile SPUtils sInstance;
    private boolean initialize = false;

    private SPUtils() {}

    public static SPUtils get() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (sInstance == null) {
                    sInstance = new SPUtils();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        MMKV.initialize(context);
        // Set only after MMKV.initialize returns, so isInitialize reports true only once
        // initialization has finished without throwing.
        initialize = true;
    }

    public boolean isInitialize() {
        return initialize;
    }

    public void setLogLevel(MMKVLogLevel level) {
        MMKV.setLogLevel(level);
    }

    public SPUtils putInt(String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
        return this;
    }

    public int getInt(String key, int def) {
        return MMKV.defaultMMKV().getInt(key, def);

    }

    public SPUtils putFloat(String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
        return this;
    }

    public float getFloat(String key, float def) {
        return MMKV.defaultMMKV().getFloat(key, def);
    }

    public SPUtils putDouble(String key, double value) {
        // Doubles are kept in their String form, e.g. 2.5 is stored as "2.5", and getDouble parses
        // the text back.
        MMKV.defaultMMKV().putString(key, String.valueOf(value));
        return this;
    }

    public double getDouble(String key) {
        String value = MMKV.defaultMMKV().getString(key, "0");
        return stringToDouble(value);
    }

    public static double stringToDouble(String str) {
        // Trims the text before parsing, and null or unparseable text yields 0.0; e.g. " 2.5 "
        // gives 2.5 and "abc" gives 0.0. A missing key reads as "0", which also gives 0.0.
        if (str != null) {
            try {
                return Double.parseDouble(str.trim());
            } catch (Exception ignored) {
            }
        }
        return 0.0D;
    }

    public SPUtils putLong(String key, long value) {
        MMKV.defaultMMKV().putLong(key, value);
        return this;
    }

    public long getLong(String key, long def) {
        return MMKV.defaultMMKV().getLong(key, def);
    }

    public SPUtils putString(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
        return this;
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return MMKV.defaultMMKV().getString(key, def);
    }

    public SPUtils putStringSet(String key, Set<String> value) {
        MMKV.defaultMMKV().putStringSet(key, value);
        return this;
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return MMKV.defaultMMKV().getStringSet(key, def);
    }

    public SPUtils putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
        return this;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return MMKV.defaultMMKV().getBoolean(key, def);
    }

    public SPUtils putBytes(String key, byte[] value) {
        MMKV.defaultMMKV().putBytes(key, value);
        return this;
    }


    public byte[] getBytes(String key, byte[] def) {
        return MMKV.defaultMMKV().getBytes(key, def);
    }

    public SPUtils remove(String key) {
        MMKV.defaultMMKV().remove(key);
        return this;
    }

    public void clear() {
        MMKV.defaultMMKV().clear();
    }
}
