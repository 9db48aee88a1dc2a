/*
 * Model for the message center screen; it only passes the Application on to BaseModel.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

@SuppressWarnings("unused")
public class UserMessageCenterModel extends BaseModel {

    public UserMessageCenterModel(Application app) {
        super(app);
    }
}
