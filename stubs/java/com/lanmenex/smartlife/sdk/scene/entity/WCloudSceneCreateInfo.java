// Stand-in for the cloud SDK's new-scene request.
package com.lanmenex.smartlife.sdk.scene.entity;

import java.io.Serializable;
import java.util.List;

public class WCloudSceneCreateInfo implements Serializable {
    private int house_id;
    private String scene_name;
    private int type;
    private int enable;
    private int condition_type;
    private String background;
    private List<WCloudSceneCondtion> condition_list;
    private List<WCloudSceneAction> action_list;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    /** 1 manual, 2 automation. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 1 enabled, 2 disabled. */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /** 1 any condition, 2 all conditions. */
    public int getCondition_type() {
        return condition_type;
    }

    public void setCondition_type(int condition_type) {
        this.condition_type = condition_type;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<WCloudSceneCondtion> getCondition_list() {
        return condition_list;
    }

    public void setCondition_list(List<WCloudSceneCondtion> condition_list) {
        this.condition_list = condition_list;
    }

    public List<WCloudSceneAction> getAction_list() {
        return action_list;
    }

    public void setAction_list(List<WCloudSceneAction> action_list) {
        this.action_list = action_list;
    }
}
