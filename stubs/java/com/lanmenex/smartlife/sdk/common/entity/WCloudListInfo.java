// Stand-in for the cloud SDK's list answer wrapper.
package com.lanmenex.smartlife.sdk.common.entity;

import java.util.List;

public class WCloudListInfo<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
