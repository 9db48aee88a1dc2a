// Stand-in for the cloud SDK's request callback: exactly one of the two methods is called per
// request, on the SDK's network thread.
package com.lanmenex.smartlife.sdk.network.callback;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

public interface WCloudHttpCallback<T> {

    void argHttpSuccessCallback(T data);

    void argHttpFailureCallback(WCloudHTTPError error);
}
