// Stand-in for the cloud SDK's product look-up answer.
package com.lanmenex.smartlife.sdk.product.entity;

import java.util.List;

public class WCloudArrayProductSimpleInfo {
    private List<WCloudProductSimpleInfo> list;

    public List<WCloudProductSimpleInfo> getList() {
        return list;
    }

    public void setList(List<WCloudProductSimpleInfo> list) {
        this.list = list;
    }
}
