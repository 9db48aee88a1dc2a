// Stand-in for the cloud's error codes: each case the cloud refuses gets its own code and
// message, given to the app as WCloudHTTPError.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

public final class CloudError {
    public static final int PARAM_INVALID = 10001;
    public static final int DATA_ERROR = 10002;
    public static final int SERVER_ERROR = 10003;
    public static final int NOT_SIGNED_IN = 20202;
    public static final int ACCOUNT_NOT_FOUND = 20301;
    public static final int WRONG_PASSWORD = 20302;
    public static final int CODE_INVALID = 20303;
    public static final int ACCOUNT_EXISTS = 20311;
    public static final int HOUSE_NOT_FOUND = 20401;
    public static final int ROOM_NOT_FOUND = 20402;
    public static final int NO_PERMISSION = 20403;
    public static final int ALREADY_MEMBER = 20404;
    public static final int DEVICE_NOT_FOUND = 20501;
    public static final int DEVICE_ALREADY_BOUND = 20502;
    public static final int TOKEN_INVALID = 20503;
    public static final int DEVICE_OFFLINE = 20504;
    public static final int DEVICE_NOT_JOINED = 20505;
    public static final int CLOUD_STORAGE_CLOSED = 20506;
    public static final int PROPERTY_INVALID = 20507;
    public static final int GROUP_NOT_FOUND = 20601;
    public static final int SHARE_CODE_INVALID = 20701;
    public static final int SHARE_TO_SELF = 20702;
    public static final int SCENE_NOT_FOUND = 20801;
    public static final int SCENE_NOT_READY = 20802;
    public static final int PRODUCT_NOT_FOUND = 20901;
    public static final int PANEL_NOT_FOUND = 20902;

    private CloudError() {
    }

    static WCloudHTTPError of(int code) {
        return new WCloudHTTPError(code, message(code));
    }

    static WCloudHTTPError of(int code, String detail) {
        return new WCloudHTTPError(code, message(code) + ": " + detail);
    }

    static String message(int code) {
        switch (code) {
            case PARAM_INVALID: return "invalid parameter";
            case DATA_ERROR: return "data error";
            case NOT_SIGNED_IN: return "not signed in or session expired";
            case ACCOUNT_NOT_FOUND: return "account not registered";
            case WRONG_PASSWORD: return "wrong password";
            case CODE_INVALID: return "verification code wrong or expired";
            case ACCOUNT_EXISTS: return "account already registered";
            case HOUSE_NOT_FOUND: return "house not found";
            case ROOM_NOT_FOUND: return "room not found";
            case NO_PERMISSION: return "no permission";
            case ALREADY_MEMBER: return "already a member";
            case DEVICE_NOT_FOUND: return "device not found";
            case DEVICE_ALREADY_BOUND: return "device already bound";
            case TOKEN_INVALID: return "pairing token invalid or expired";
            case DEVICE_OFFLINE: return "device offline";
            case DEVICE_NOT_JOINED: return "device has not joined with this token";
            case CLOUD_STORAGE_CLOSED: return "cloud storage not open";
            case PROPERTY_INVALID: return "property unknown, read-only or out of range";
            case GROUP_NOT_FOUND: return "group not found";
            case SHARE_CODE_INVALID: return "share code invalid or expired";
            case SHARE_TO_SELF: return "cannot share with yourself";
            case SCENE_NOT_FOUND: return "scene not found";
            case SCENE_NOT_READY: return "scene has no actions";
            case PRODUCT_NOT_FOUND: return "product not found";
            case PANEL_NOT_FOUND: return "product has no panel";
            default: return "server error";
        }
    }
}
