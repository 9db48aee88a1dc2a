/*
 * A thin pass-through from the register, reset and delete view model to a UserRepository. Each
 * method forwards its arguments unchanged together with the caller's OnViewStateCallback. Results
 * therefore come back only through that callback, never as a return value. The repository is
 * created once, from a new UserDataSourceImpl and the application's AppDatabase instance.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

public class RegisterOrForgetModel extends BaseModel {
    private UserRepository mUserRepository;

    public RegisterOrForgetModel(@NonNull Application application) {
        super(application);

        mUserRepository = new UserRepository(new UserDataSourceImpl(),
                AppDatabase.getInstance(application));
    }

    /**
     * 获取注册验证码
     *
     * @param phoneNum    手机号/邮箱
     * @param nationCode  国码
     * @param viewCallback 回调处理函数
     */
    public void sendRegisterAuthCode(String phoneNum, String nationCode, final OnViewStateCallback<Object> viewCallback) {
        mUserRepository.sendRegisterAuthCode(phoneNum, nationCode, viewCallback);
    }

    /**
     * 用户注册
     *
     * @param phone        手机号/邮箱
     * @param password     密码
     * @param auth_code    验证码
     * @param viewCallback 回调通知
     */
    public void register(String phone, String password, String auth_code, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.register(phone, password, auth_code, viewCallback);
    }

    /**
     * 发送密码重置验证码
     *
     * @param phoneNum    手机号/邮箱
     * @param nationCode 国码
     * @param viewCallback 回调通知
     */
    public void sendResetCode(String phoneNum, String nationCode, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.sendResetCode(phoneNum, nationCode, viewCallback);
    }

    /**
     * Requests the code that deleteAccount later needs. The view model passes its phone code here
     * just as it does for registration, while the reset request gets an empty one.
     */
    public void sendDeleteAccountCode(String phoneNum, String nationCode, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.sendDeleteAccountCode(phoneNum, nationCode, viewCallback);
    }

    /**
     * 根据验证码重置密码
     *
     * @param phoneNum     手机号/邮箱
     * @param auth_code    验证码
     * @param newPassword 新密码
     * @param viewCallback 回调函数
     */
    public void passwordResetByAuthCode(String phoneNum, String auth_code, String newPassword, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.passwordResetByAuthCode(phoneNum, auth_code, newPassword, viewCallback);
    }

    /**
     * Checks a registration code before the password step. The argument order is code first, then
     * user name, unlike register and passwordResetByAuthCode.
     */
    public void authCodeVerify4Register(String auth_code, String username, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.authCodeVerify4Register(auth_code, username, viewCallback);
    }

    /**
     * The same check for the password-reset flow, used for every view type except register and
     * account deletion.
     */
    public void authCodeVerify4Password(String auth_code, String username, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.authCodeVerify4Password(auth_code, username, viewCallback);
    }

    /**
     * Takes only the verification code and no user name. The view model calls it from
     * onVerCodeNext when in deletion mode.
     */
    public void deleteAccount(String auth_code, OnViewStateCallback<Object> viewCallback) {
        mUserRepository.deleteAccount(auth_code, viewCallback);
    }

}
