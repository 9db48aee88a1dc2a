// Stand-in for the cloud SDK's request error: the cloud's error code and message.
package com.lanmenex.smartlife.sdk.network;

public class WCloudHTTPError extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public WCloudHTTPError(int code, String msg) {
        super(msg);
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "WCloudHTTPError{" + errorCode + ", " + errorMsg + "}";
    }

    /**
     * Errors the SDK reports without asking the cloud.
     */
    public enum ErrorType {
        DATA_ERROR(10002, "data error");

        private final int errorCode;
        private final String errorMsg;

        ErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
