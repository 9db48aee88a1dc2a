// Stand-in for the cloud SDK's product catalogue entry.
package com.lanmenex.smartlife.sdk.product.entity;

public class ArgProductInfo {
    private String product_key;
    private String product_name;
    private String product_icon;
    private String category;
    private String device_type;
    private String model;
    private int paring_type;
    private String description;

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_icon() {
        return product_icon;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** "wifi", or "local_ble" for a device that never joins the cloud. */
    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** How the device is paired (1 smart config, 2 AP, 3 BLE, 6 QR code, 7 BLE linker). */
    public int getParing_type() {
        return paring_type;
    }

    public void setParing_type(int paring_type) {
        this.paring_type = paring_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
