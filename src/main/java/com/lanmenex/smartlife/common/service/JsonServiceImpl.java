/*
 * Lets ARouter pass object extras between routes as JSON strings, converting both ways through
 * GsonUtils; init has nothing to set up.
 */
package com.lanmenex.smartlife.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * ARouter's converter for object extras (route type OBJECT): they travel as JSON.
 */
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtils.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtils.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a full Type rather than a Class, so a generic target such as a list keeps its
        // element type when parsed.
        return GsonUtils.fromJson(input, clazz);
    }
}
