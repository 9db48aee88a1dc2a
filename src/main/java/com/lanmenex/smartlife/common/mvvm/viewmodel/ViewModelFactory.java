package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds every ViewModel of the app: a {@link BaseViewModel} subclass gets a new instance of the
 * Model named by its generic superclass, made with (Application), through its
 * (Application, Model) constructor. A ViewModel without a concrete Model is made with
 * (Application).
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private static volatile ViewModelFactory sInstance;

    private final Application mApplication;

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (sInstance == null) {
            synchronized (ViewModelFactory.class) {
                if (sInstance == null) {
                    sInstance = new ViewModelFactory(application);
                }
            }
        }
        return sInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            Class<? extends BaseModel> modelType = findModelType(modelClass);
            if (modelType != null && !Modifier.isAbstract(modelType.getModifiers())) {
                BaseModel model = modelType.getConstructor(Application.class).newInstance(mApplication);
                return modelClass.getConstructor(Application.class, modelType).newInstance(mApplication, model);
            }
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /**
     * The Model type argument given to BaseViewModel (or a generic subclass of it) by the nearest
     * parameterized superclass, e.g. ScanMainModel for
     * {@code ScanMainViewModel extends BaseViewModel<ScanMainModel>}.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends BaseModel> findModelType(Class<?> viewModelClass) {
        for (Class<?> c = viewModelClass; c != null && c != BaseViewModel.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class && BaseModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<? extends BaseModel>) argument;
                }
            }
        }
        return null;
    }
}
