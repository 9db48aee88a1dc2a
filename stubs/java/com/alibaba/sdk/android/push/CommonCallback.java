// Stand-in for the push service's result callback (Alibaba Cloud push SDK): one call per request.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
