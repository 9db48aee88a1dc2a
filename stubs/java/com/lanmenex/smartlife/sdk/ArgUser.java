// Stand-in for the cloud SDK's user profile answer.
package com.lanmenex.smartlife.sdk;

public class ArgUser {
    private String uid;
    private String userName;
    private String nickName;
    private String icon;
    private String nationCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The account name the user signs in with (phone number or e-mail). */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** Avatar URI; empty until an avatar is uploaded. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }
}
