/*
 * Client with no transport of its own: send ignores the credentials and base URL and only reports
 * a start with a null argument, and onDestroy releases nothing.
 */
package com.lanmenex.smartlife.device.client.internal;

import android.app.Application;

import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.SendClient;

public class CommonClient extends SendClient {

    public CommonClient(Application context, Client.Callback callBack) {
        super(context, callBack);
    }

    @Override
    public void send(String ssid, String password, String baseUrl) {
        mCallback.onStart(null);
    }

    @Override
    public void onDestroy() {

    }

}
