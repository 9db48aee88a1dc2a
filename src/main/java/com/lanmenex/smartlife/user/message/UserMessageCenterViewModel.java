/*
 * ViewModel for the message center screen. It only holds its model and adds no state or methods of
 * its own.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

/**
 * 用户消息中心
 */
@SuppressWarnings("unused")
public class UserMessageCenterViewModel extends BaseViewModel<UserMessageCenterModel> {

    public UserMessageCenterViewModel(Application application, UserMessageCenterModel model) {
        super(application, model);
    }
}
