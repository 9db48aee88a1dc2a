// Stand-in for the cloud SDK's device panel (React Native plugin) entry: the panel's version and
// the URL of its zip.
package com.lanmenex.smartlife.sdk.product.entity;

public class WCloudDevicePanelInfo {
    private String productKey;
    private String version;
    private String fileUrl;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
