// Stand-in for the cloud SDK's scene list of a house.
package com.lanmenex.smartlife.sdk.scene.entity;

import java.util.List;

public class WCloudSceneListInfo {
    private List<WCloudSceneInfo> scene_list;

    public List<WCloudSceneInfo> getScene_list() {
        return scene_list;
    }

    public void setScene_list(List<WCloudSceneInfo> scene_list) {
        this.scene_list = scene_list;
    }
}
