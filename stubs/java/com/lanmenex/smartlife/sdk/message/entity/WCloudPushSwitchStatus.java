// Stand-in for the cloud SDK's push switches of the signed-in user.
package com.lanmenex.smartlife.sdk.message.entity;

import java.util.List;

public class WCloudPushSwitchStatus {
    private List<ControlListBean> control_list;

    public List<ControlListBean> getControl_list() {
        return control_list;
    }

    public void setControl_list(List<ControlListBean> control_list) {
        this.control_list = control_list;
    }

    public static class ControlListBean {
        private int type;
        private int enable;

        /** 5 alarms (device events), 6 notices (scene messages). */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /** 1 on, 2 off. */
        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }
    }
}
