// Stand-in for the cloud SDK's short product entry.
package com.lanmenex.smartlife.sdk.product.entity;

public class WCloudProductSimpleInfo {
    private String product_key;
    private String product_name;
    private String product_icon;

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
}
