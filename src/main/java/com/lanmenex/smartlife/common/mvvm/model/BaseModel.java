/*
 * Base for models that read and write the signed-in user's persisted values (name, id, topic,
 * house id, server location and authorization) by delegating each call to static AppDataRepository
 * methods. Every save method returns this so saves can be chained, e.g.
 * model.saveUserId(id).saveUserName(name).
 */
package com.lanmenex.smartlife.common.mvvm.model;

import android.app.Application;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

/**
 * 所有Model的基类
 */
public abstract class BaseModel{
    protected static final String TAG = "BaseModel";

    /**
     * Kept for subclasses; the methods here don't use it.
     */
    protected final Application mApplication;
    public BaseModel(Application application) {
        this.mApplication = application;
    }

    public String getUserName() {
        return AppDataRepository.getUserName();
    }

    public BaseModel saveUserName(String userName) {
        AppDataRepository.saveUserName(userName);
        return this;
    }

    public String getUserId() {
        return AppDataRepository.getUserId();
    }

    public BaseModel saveUserId(String id) {
        AppDataRepository.saveUserId(id);
        return this;
    }

    public String getTopicId() {
        return AppDataRepository.getTopicId();
    }

    public BaseModel saveTopicId(String topic) {
        AppDataRepository.saveTopicId(topic);
        return this;
    }

    public int getHouseId() {
        // The lock is the class object, so house id reads and writes through any model instance or
        // subclass are serialized with each other; the other values are accessed without locking.
        synchronized (BaseModel.class) {
            return AppDataRepository.getHouseId();
        }
    }

    public BaseModel saveHouseId(int houseId) {
        synchronized (BaseModel.class) {
            AppDataRepository.saveHouseId(houseId);
            return this;
        }
    }

    /**
     * 获取用户指定的服务器地址
     */
    public int getServerLocation() {
        return AppDataRepository.getServerLocation();
    }

    public BaseModel saveServerLocation(int location) {
        AppDataRepository.saveServerLocation(location);
        return this;
    }

    /**
     * 获取当前登录的用户信息
     * @return {@link ArgAuthorization}
     */
    public ArgAuthorization getLoggedInAuthorization() {
        return AppDataRepository.getLoggedInAuthorization();
    }

    /**
     * 持久化当前登录用户信息
     * @param authorization 用户信息数据
     */
    public final BaseModel saveTokenInfo(ArgAuthorization authorization) {
        AppDataRepository.saveTokenInfo(authorization);
        return this;
    }
}
