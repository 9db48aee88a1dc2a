package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * ViewModel of a {@link com.lanmenex.smartlife.common.mvvm.BaseFragmentsActivity}: holds the index
 * of the page shown, starting at the first one.
 */
public abstract class BaseFragmentsViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private final MutableLiveData<Integer> mNavigate = new MutableLiveData<>(0);
    private int mCurIndex;

    public BaseFragmentsViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    /**
     * The index of the page to show.
     */
    public LiveData<Integer> getNavigate() {
        return mNavigate;
    }

    /**
     * Moves by n pages from the current one (1 = next, -1 = previous); never below the first.
     * Callable from any thread.
     */
    public void navigate(int n) {
        int index;
        synchronized (this) {
            mCurIndex = Math.max(0, mCurIndex + n);
            index = mCurIndex;
        }
        mNavigate.postValue(index);
    }

    /**
     * Goes back one page, if there is one before the current.
     */
    public void onBackPressed() {
        synchronized (this) {
            if (mCurIndex == 0) {
                return;
            }
        }
        navigate(-1);
    }
}
