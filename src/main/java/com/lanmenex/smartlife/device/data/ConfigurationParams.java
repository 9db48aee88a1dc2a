package com.lanmenex.smartlife.device.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pairing screens hand on to each other: the chosen product, how it pairs
 * ({@link com.lanmenex.smartlife.device.client.Client}.TYPE_*), the Wi-Fi it is to join and,
 * once the device has it, the pairing token.
 */
public class ConfigurationParams implements Parcelable {
    private String productKey;
    private String productName;
    private String icon;
    private int paringType;
    private String ssid;
    private String password;
    private String token;

    public ConfigurationParams() {
    }

    protected ConfigurationParams(Parcel in) {
        productKey = in.readString();
        productName = in.readString();
        icon = in.readString();
        paringType = in.readInt();
        ssid = in.readString();
        password = in.readString();
        token = in.readString();
    }

    public static final Creator<ConfigurationParams> CREATOR = new Creator<ConfigurationParams>() {
        @Override
        public ConfigurationParams createFromParcel(Parcel in) {
            return new ConfigurationParams(in);
        }

        @Override
        public ConfigurationParams[] newArray(int size) {
            return new ConfigurationParams[size];
        }
    };

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The pairing type, one of Client.TYPE_*.
     */
    public int getParingType() {
        return paringType;
    }

    public void setParingType(int paringType) {
        this.paringType = paringType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A pairing token already handed to the device (e.g. in the QR code), or null to ask the
     * cloud for one.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productKey);
        dest.writeString(productName);
        dest.writeString(icon);
        dest.writeInt(paringType);
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeString(token);
    }
}
