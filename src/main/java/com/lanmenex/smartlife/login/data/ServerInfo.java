/*
 * Pairs a cloud service location with a display description and a selection flag, so a server list
 * can mark the chosen entry; the flag starts false and changes only through setSelected.
 */
package com.lanmenex.smartlife.login.data;

import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

public class ServerInfo {
    private WCloudSystemSettings.ServiceLocation type;

    private String desp;

    private boolean isSelected;

    public ServerInfo(WCloudSystemSettings.ServiceLocation type, String desp) {
        this.type = type;
        this.desp = desp;
    }

    public WCloudSystemSettings.ServiceLocation getType() {
        return type;
    }

    public void setType(WCloudSystemSettings.ServiceLocation type) {
        this.type = type;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
