/*
 * Base for provisioning senders: it keeps the application and callback given at construction,
 * takes the domain and token through setters that Client calls before each send, and leaves send
 * and onDestroy to subclasses.
 */
package com.lanmenex.smartlife.device.client;

import android.app.Application;

import androidx.annotation.NonNull;

public abstract class SendClient {
    protected final Client.Callback mCallback;
    private final Application mApplication;
    protected String mToken;
    protected String mDomain;

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public SendClient(Application application, Client.Callback callBack) {
        mApplication = application;
        mCallback = callBack;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    public abstract void onDestroy();

    public abstract void send(@NonNull String ssid, @NonNull String password, String baseHost);

}
