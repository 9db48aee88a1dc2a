/*
 * Plain holder for a catalogue product, filled from an SDK product record by convert and then read
 * through getters only, since it has no setters.
 */
package com.lanmenex.smartlife.data.entity;

import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;

/**
 * A catalogue product as the app lists it.
 */
public class Product {

    private String productKey;

    private String productName;

    private String productIcon;

    private String category;

    private String deviceType;

    /**
     * Copied from the SDK record's paring type as an int, with no range check.
     */
    private int paringType;

    /**
     * Overwrites all six fields and returns this, so it can follow new Product() directly.
     */
    public Product convert(ArgProductInfo info) {
        productKey = info.getProduct_key();
        productName = info.getProduct_name();
        productIcon = info.getProduct_icon();
        category = info.getCategory();
        deviceType = info.getDevice_type();
        paringType = info.getParing_type();
        return this;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getParingType() {
        return paringType;
    }
}
