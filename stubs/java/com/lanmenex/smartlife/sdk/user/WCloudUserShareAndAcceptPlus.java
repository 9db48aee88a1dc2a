// Stand-in for the cloud SDK's device shares of the signed-in user: the devices and groups the user
// shares, and those shared with the user.
package com.lanmenex.smartlife.sdk.user;

import java.util.List;

public class WCloudUserShareAndAcceptPlus {
    private List<ShareDeviceBean> share_list;
    private List<ShareDeviceBean> accept_list;

    /** One entry per device or group and receiver. */
    public List<ShareDeviceBean> getShare_list() {
        return share_list;
    }

    public List<ShareDeviceBean> getAccept_list() {
        return accept_list;
    }

    public void setShare_list(List<ShareDeviceBean> share_list) {
        this.share_list = share_list;
    }

    public void setAccept_list(List<ShareDeviceBean> accept_list) {
        this.accept_list = accept_list;
    }

    public static class ShareDeviceBean {
        private String device_id;
        private String device_name;
        private String product_key;
        private String product_icon;
        private String username;
        private String nick_name;
        /** A device group: device_id is then the group's id. */
        private boolean group;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getProduct_key() {
            return product_key;
        }

        public void setProduct_key(String product_key) {
            this.product_key = product_key;
        }

        public String getProduct_icon() {
            return product_icon;
        }

        public void setProduct_icon(String product_icon) {
            this.product_icon = product_icon;
        }

        /** Account of the other side: the receiver in share_list, the sharer in accept_list. */
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }
    }
}
