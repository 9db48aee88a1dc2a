// Stand-in for the cloud SDK's callback of the sign-in and profile calls (same contract as
// WCloudHttpCallback).
package com.lanmenex.smartlife.sdk.network.callback;

public interface AuthProviderListener<T> extends WCloudHttpCallback<T> {
}
